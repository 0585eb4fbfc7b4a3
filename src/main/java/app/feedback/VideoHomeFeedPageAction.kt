/*
 * Stateless page callback that sets page type video_home_feed, used for video-home-feed
 * create-group tracking.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.Page
import trackdata.TrackModel.PageType

object VideoHomeFeedPageAction : Lambda<Unit>(1), (Page.Builder) -> Unit {
    override fun invoke(p1: Page.Builder) {
        p1.setPageType(PageType.video_home_feed)
    }
}
