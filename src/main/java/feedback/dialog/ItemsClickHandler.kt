/*
 * Turns a click on one panel row into its effect. invoke reads the note from the controller,
 * branches on the row's type, and starts any server call through the controller's repository. On
 * success a dislike runs trackDislike; on failure it only logs. The panel is dismissed after the
 * branch has run, whatever the call's outcome.
 */
package feedback.dialog

import app.feedback.FeedbackTracker
import app.feedback.HideTypeTarget2
import app.feedback.NoteDetailPageAction
import app.feedback.NoteTargetAction
import app.feedback.VideoFeedPageAction
import com.xingin.matrix.explorefeed.unfollow.UnFollowAuthorDialog
import feedback.model.FeedbackBean
import feedback.model.FeedbackItem
import feedback.model.FeedbackTargetType
import feedback.type.FeedbackType
import feedbackbean.CommonFeedBackBean
import logging.Logger
import storage.LocalStore
import tracker.TrackBuilder
import tracker.TrackerModel

/**
 * A click on a row of the panel: a dislike is sent to the server (and tracked once it is taken),
 * except on a followed author, whose row asks whether to unfollow them instead; a withdrawal takes
 * the last dislike back, co-produce goes to the host; then the panel closes.
 */
class ItemsClickHandler(private val controller: FeedbackPanelController, private val item: FeedbackItem) : () -> Unit {
    override fun invoke() {
        val bean = controller.feedbackBean
        when (item.type) {
            FeedbackType.CO_PRODUCE_NOTE -> {
                // Records co-produce as used before the item itself goes to the host through
                // feedbackActions.
                LocalStore.store().putBoolean("never_used_co_produce_note", false)
                controller.feedbackActions.a(item)
            }
            FeedbackType.WITHDRAW -> controller.feedbackRepository.withdraw(bean)
                .subscribe({}, { Logger.logError(it) })
            else -> if (item.type == FeedbackType.DISLIKE_AUTHOR && item.isFollowed) {
                // A followed author gets the unfollow dialog in place of a dislike call, so
                // nothing is sent or tracked.
                UnFollowAuthorDialog(controller.activity, authorFeedback(bean)).show()
            } else {
                // The same target-type string goes to the server and to trackDislike, so the track
                // names what the request did.
                val targetType = controller.getTargetTypeValue(item.type)
                controller.feedbackRepository.dislike(bean, targetType, item.title)
                    .subscribe({ trackDislike(targetType) }, { Logger.logError(it) })
            }
        }
        controller.dismissDialog()
    }

    private fun authorFeedback(bean: FeedbackBean) = CommonFeedBackBean().apply {
        // A missing user leaves empty strings rather than nulls in the dialog's bean.
        userId = bean.user?.id ?: ""
        nickName = bean.user?.nickname ?: ""
        imageUrl = bean.user?.images ?: ""
        noteId = bean.noteId
        isVideoNote = bean.currentPage == "video_feed"
        trackId = bean.trackId
        position = bean.position
        // Reads isVideoNote, set a few lines up in this apply, so it must stay below that
        // assignment.
        page = if (isVideoNote) TrackerModel.PageInstance.video_feed else TrackerModel.PageInstance.note_detail_r10
    }

    private fun trackDislike(targetType: String) {
        val bean = controller.feedbackBean
        val isVideo = bean.currentPage == "video_feed"
        TrackBuilder().apply {
            withPage(if (isVideo) VideoFeedPageAction else NoteDetailPageAction)
            withNoteTarget(NoteTargetAction(bean.noteId, bean.sourceNoteId, FeedbackTracker.parseNoteType(bean.noteFeedTypeStr)))
            // firstOrNull yields null when no FeedbackTargetType has this value, and that null is
            // passed on.
            withHideTarget(HideTypeTarget2(FeedbackTargetType.values().firstOrNull { it.value == targetType }, bean, bean.noteId, item.title))
            withEvent {
                setTargetType(TrackerModel.TargetType.note)
                setAction(TrackerModel.NormalizedAction.feedback_not_interested)
            }
        }.track()
    }
}
