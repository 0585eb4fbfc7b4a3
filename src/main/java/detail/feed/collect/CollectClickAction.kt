/*
 * Handles a click on a feed item. It first calls setTracking with the page's track source and
 * false. It then opens a video note through ItemActionHelper, or routes any other note through
 * CommentRouteHelper with the page's track id and name.
 */
package detail.feed.collect

import com.xingin.entities.notedetail.NoteFeed
import clickevent.ClickEvent
import itemaction.ItemActionHelper
import notetype.NoteTypeUtils
import commentroute.CommentRouteHelper
import trackinfo.TrackInfo
import tracking.TrackHelper

/**
 * Handles a click event: opens the note through the item action helper or the route helper.
 */
internal class CollectClickAction(
    private val controller: CollectController,
    private val feed: NoteFeed
) : (ClickEvent) -> Unit {

    override fun invoke(event: ClickEvent) {
        TrackHelper.setTracking(controller.pageIntent.trackSource, false)

        // Video notes use controller.note and the guide flag, while other notes use this action's
        // feed and a built TrackInfo; both branches pass false and the position from
        // positionProvider.
        if (NoteTypeUtils.isVideo(feed)) {
            ItemActionHelper.open(
                controller.dataHelper,
                controller.note,
                controller.positionProvider(),
                false,
                controller.guideManager.isGuideEnabled()
            )
        } else {
            CommentRouteHelper.route(
                feed,
                controller.dataHelper,
                false,
                controller.positionProvider(),
                TrackInfo(controller.pageIntent.trackId, controller.pageIntent.trackName)
            )
        }
    }
}
