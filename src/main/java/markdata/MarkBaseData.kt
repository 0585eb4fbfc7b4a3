package markdata

/** What the engage buttons of a note item did (collect, like ...), as the item's listeners hear it. */
open class MarkBaseData(@JvmField val noteId: String)
