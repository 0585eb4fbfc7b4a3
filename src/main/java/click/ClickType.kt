package click

/** A click on a note item, as its presenter reports it. */
class ClickType
