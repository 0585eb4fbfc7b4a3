/*
 * Marks an event as the share_to_wechat_user_link_mzhan action on a note target.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.Event
import trackdata.TrackModel.EventAction
import trackdata.TrackModel.TargetType

internal class NoteWechatShareEventAction(val source: TrackedFeedbackShare) : Lambda<Unit>(1), (Event.Builder) -> Unit {
    override fun invoke(builder: Event.Builder) {
        with(builder) {
            setTargetType(TargetType.note)
            setAction(EventAction.share_to_wechat_user_link_mzhan)
            // Redtube items get no event id; otherwise selectByOrigin supplies one of the three
            // ids passed in, the same pattern MoreTabEventAction uses.
            if (!source.feedbackBean.isFromRedtube) {
                setEventId(source.selectByOrigin(21359, 21345, 22230))
            }
        }
    }
}
