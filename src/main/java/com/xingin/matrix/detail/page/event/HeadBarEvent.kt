package com.xingin.matrix.detail.page.event

import com.xingin.entities.notedetail.NoteFeed

/** What the page's top bar hears from the feed below it (the items add their own kinds). */
abstract class HeadBarEvent {
    /** The feed now shows note; its load may still be pending (deferRequest, isPageLoading). */
    data class NoteSwitched(val noteFeed: NoteFeed, val deferRequest: Boolean = false, val isPageLoading: Boolean = false) : HeadBarEvent()

    /** The friend feed loaded a note for the top bar's strip. */
    data class FriendFeedUpdate(val friendFeedData: Any?, val noteData: Any?) : HeadBarEvent()
}
