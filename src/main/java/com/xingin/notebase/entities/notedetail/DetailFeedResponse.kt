package com.xingin.notebase.entities.notedetail

import com.xingin.entities.notedetail.NoteFeed

/** One page of the note-detail feed: its items, the cursor of the next page and whether there is one. */
class DetailFeedResponse {
    @JvmField var items: List<DetailFeedItem> = emptyList()
    @JvmField var cursor: String = ""
    @JvmField var hasMore: Boolean = false
}

/** A feed item: a note, or the error page shown in place of a note that cannot be shown. */
class DetailFeedItem {
    @JvmField var note: NoteFeed? = null
    @JvmField var error: ErrorDetail? = null
}
