package itemaction

/** An action on a feed item (paired with the item's position where it is sent). */
open class ItemAction
