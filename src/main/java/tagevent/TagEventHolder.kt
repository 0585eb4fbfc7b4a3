package tagevent

import hashtag.TagEvent

/** A tapped tag of a note's image, with the time and image index it was tapped at. */
data class TagEventHolder(@JvmField val tagEvent: TagEvent, val time: Long, val imageIndex: Int) {
    fun getTagEvent(): TagEvent = tagEvent
}

typealias TagEventWrapper = TagEventHolder
