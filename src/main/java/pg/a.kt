package pg

/** A note filter as a search request sends it (shrunk name): the group's id and its selected tags. */
class a(@JvmField val id: String, @JvmField val tags: List<String>)
