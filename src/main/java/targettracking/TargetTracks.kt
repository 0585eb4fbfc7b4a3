/*
 * Each class here is a function object that a tracker builder applies to one part of an event.
 * Together they fill in the list position, the user and track ids, an impression action on a user
 * target, and the note detail page. The two classes capture their values at construction, while
 * the two objects hold no state and can be shared.
 */
package targettracking

import tracker.TrackerModel

// Event parts of a user item's impression in a list.

class TargetIndexInfo(private val position: Int) : (TrackerModel.Index.Builder) -> Unit {
    override fun invoke(index: TrackerModel.Index.Builder) {
        index.setObjectPosition(position)
    }
}

class TargetUserInfo(private val userId: String, private val trackId: String) : (TrackerModel.UserTarget.Builder) -> Unit {
    override fun invoke(user: TrackerModel.UserTarget.Builder) {
        user.setUserId(userId)
        user.setTrackId(trackId)
    }
}

object TargetImpressionEvent : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setAction(TrackerModel.NormalizedAction.impression)
        event.setTargetType(TrackerModel.TargetType.user)
    }
}

object TargetImpressionPage : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(page: TrackerModel.Page.Builder) {
        page.setPageInstance(TrackerModel.PageInstance.note_detail_r10)
    }
}
