/*
 * Builds a tag tracking event for a note from any emitted value, using the controller's data
 * helper alongside the feed.
 */
package app.detail.feedcontrol

import com.xingin.entities.notedetail.NoteFeed
import commentroute.CommentRouteHelper
import notetag.TagEvent
import tagevent.TagEventWrapper
import tracker.TrackBuilder

class FeedTrackAction(private val feed: NoteFeed, private val controller: ImageGalleryController) : (Any) -> TrackBuilder {
    override fun invoke(param: Any): TrackBuilder {
        // 参数不是标签事件时使用空标签作为回退值
        val pair = (param as? TagEventWrapper) ?: TagEventWrapper(TagEvent("", "", "", "", ""), -1L, -1)
        // Only the wrapper's tag event is passed on; its two numeric fields, -1 in the fallback,
        // are not used here.
        return CommentRouteHelper.buildTagTrack(
            feed, 
            controller.dataHelper, 
            pair.tagEvent
        )
    }
}
