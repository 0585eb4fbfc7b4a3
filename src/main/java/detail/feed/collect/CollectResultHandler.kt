/*
 * Handles the collect request's response. On success it reattaches the linker in the page's style
 * and tracks the result through the new or legacy tracker. It then reports a COLLECT action and
 * notifies the collect state for the page's source channel. On failure it rolls back the local
 * mark, shows the server's message and clears collecting.
 */
package detail.feed.collect

import collectapi.CollectResponse
import collectstate.CollectStateNotifier
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import commentroute.CommentRouteHelper
import detailtrack.NoteCollectTracker
import noteaction.NoteActionType
import notefeature.useNewTrack
import resource.ColorResolver
import toast.Toasts
import tracksource.TrackSourceInfo

class CollectResultHandler(private val controller:CollectController,
                               private val feed: NoteFeed,
                               private val position: Int) : (CollectResponse) -> Unit {

    override fun invoke(result: CollectResponse) {

        if (result.success) {

            controller.linker?.attachToContent(controller.pageIntentImpl.isVerticalStyle())

            if (feed.useNewTrack()) {
                NoteCollectTracker.trackCollectResult(
                    controller.dataHelper, feed, position,
                    true, controller.guideManager.isGuideShown()
                )
            } else {

                // The legacy path reads controller.positionProvider() at response time, while the
                // new path uses the position captured at click time.
                CommentRouteHelper.trackCollectSuccess(
                    feed, controller.dataHelper,
                    true, controller.positionProvider(),
                    TrackSourceInfo(
                        controller.pageIntentImpl.sourceType(),
                        controller.pageIntentImpl.sourceId()
                    )
                )
            }
            controller.noteActionReportInterface.report(feed.id, NoteActionType.COLLECT)
            CollectStateNotifier.notifyCollect(controller.pageIntentImpl.sourceChannel(), true)
        } else {
            val context = feed
            // An empty server message falls back to the collect-failed string.
            val message = result.msg.ifEmpty { ColorResolver.getString(
                R.string.matrix_collect_failed
            ) }
            controller.unmarkFeedCollected(context)
            Toasts.show(message ?: ColorResolver.getString(R.string.matrix_collect_failed))
            controller.collecting = false
        }
    }
}
