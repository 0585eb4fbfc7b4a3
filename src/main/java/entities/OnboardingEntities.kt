package entities

/** An interest a new account can pick on onboarding. */
class InterestEntry

/** A tag of an interest, shown for picking. */
class TagItem

/** An item of an onboarding list. */
class DataItem
