package hashtag

/** A hashtag that was tapped: its id, kind, name, subtitle and the link it opens. */
class TagEvent(
    @JvmField val id: String,
    @JvmField val type: String,
    @JvmField val name: String,
    @JvmField val subtitle: String,
    @JvmField val link: String
)
