package feedback.dialog

import app.feedback.FeedbackTracker
import app.feedback.HideTypeTarget2
import app.feedback.NoteDetailPageAction
import app.feedback.NoteTargetAction
import app.feedback.VideoFeedPageAction
import feedback.model.FeedbackItem
import feedback.model.FeedbackTargetType
import feedback.type.FeedbackType
import logging.Logger
import storage.LocalStore
import tracker.TrackBuilder
import tracker.TrackerModel

/**
 * A click on a row of the panel: a dislike is sent to the server (and tracked once it is taken), a
 * withdrawal takes the last dislike back, co-produce goes to the host; then the panel closes.
 */
class ItemsClickHandler(private val controller: FeedbackPanelController, private val item: FeedbackItem) : () -> Unit {
    override fun invoke() {
        val bean = controller.feedbackBean
        when (item.type) {
            FeedbackType.CO_PRODUCE_NOTE -> {
                LocalStore.store().putBoolean("never_used_co_produce_note", false)
                controller.feedbackActions.a(item)
            }
            FeedbackType.WITHDRAW -> controller.feedbackRepository.withdraw(bean)
                .subscribe({}, { Logger.logError(it) })
            else -> {
                val targetType = controller.getTargetTypeValue(item.type)
                controller.feedbackRepository.dislike(bean, targetType, item.title)
                    .subscribe({ trackDislike(targetType) }, { Logger.logError(it) })
            }
        }
        controller.dismissDialog()
    }

    private fun trackDislike(targetType: String) {
        val bean = controller.feedbackBean
        val isVideo = bean.currentPage == "video_feed"
        TrackBuilder().apply {
            withPage(if (isVideo) VideoFeedPageAction else NoteDetailPageAction)
            withNoteTarget(NoteTargetAction(bean.noteId, bean.sourceNoteId, FeedbackTracker.parseNoteType(bean.caldaLixTypeStr)))
            withHideTarget(HideTypeTarget2(FeedbackTargetType.values().firstOrNull { it.value == targetType }, bean, bean.noteId, item.title))
            withEvent {
                setTargetType(TrackerModel.TargetType.note)
                setAction(TrackerModel.NormalizedAction.feedback_not_interested)
            }
        }.track()
    }
}
