package clicks

/** What happened to a row of a list: the person pressed it. */
enum class ItemClickAction { PRESS }
