package markdata

/**
 * What a note item's marks show (a capsule's card data) or what its engage buttons did (collect,
 * like ...), as the item's binders and listeners get it; noteId is the note it belongs to.
 */
open class MarkBaseData(@JvmField val noteId: String = "")
