/*
 * Builds a tag track for the given feed from an incoming event, using the controller's data
 * helper.
 */
package app.detail.feedcontrol

import com.xingin.entities.notedetail.NoteFeed
import commentroute.CommentRouteHelper
import tagevent.TagEventHolder
import taginfo.TagInfo
import tracker.TrackBuilder

/**
 * Builds the track for a tag event from the gallery.
 */
internal class TagEventTracker(
    private val feed: NoteFeed,
    private val presenter: ImageGalleryController
) : (Any) -> TrackBuilder {

    override fun invoke(event: Any): TrackBuilder {
        // Any event that is not a TagEventHolder is replaced by a placeholder holder with empty
        // tag info and -1 values, so a track is still built.
        val serviceManager = event as? TagEventHolder ?: TagEventHolder(TagInfo("", "", "", "", ""), -1L, -1)
        val tagEvent = serviceManager.getTagEvent()
        return CommentRouteHelper.buildTagTrack(feed, presenter.dataHelper, tagEvent)
    }
}
