package imagetag

/** A tag on a photo of a note: what it names and the link it opens. */
class PhotoTag(
    private val id: String,
    private val type: String,
    private val name: String,
    private val subtitle: String,
    private val link: String
) {
    fun getId() = id
    fun getType() = type
    fun getName() = name
    fun getSubtitle() = subtitle
    fun getLink() = link
}

/** A photo tag was tapped. */
class TagClickEvent(private val tagEvent: PhotoTag) {
    fun getTagEvent() = tagEvent
}

/** A photo tag came on screen. */
class TagImpressionEvent(private val tagId: String, private val tagType: String) {
    fun getTagId() = tagId
    fun getTagType() = tagType
}
