package headermodel

/** The header row of a comment panel's list. */
class HeaderItem
