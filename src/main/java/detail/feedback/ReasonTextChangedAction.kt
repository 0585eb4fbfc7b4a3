package detail.feedback

import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.player.caton.item.VideoFeedbackListItemBinder

import feedbackmodel.FeedbackReasonItem

import io.reactivex.Observable

import rxext.subscribeWithProvider

/**
 * Reacts to each edit of a reason's text. It updates the submit button and the selected reason,
 * and rebuilds the list so the edited item shows its new length.
 */
class ReasonTextChangedAction(private val c: VideoFeedbackController) : (VideoFeedbackListItemBinder.ReasonChanged) -> Unit {
    override fun invoke(input: VideoFeedbackListItemBinder.ReasonChanged) {
        val view = c.presenter.getView()
        // Submit is enabled only while the text is non-empty. Both null and "" disable it.
        view.submitView.isEnabled = !input.reason.isNullOrEmpty()
        c.selectedReason?.reason = input.reason
        val repo = c.repository

        // Title first, then copies of the reason items with the typed length on the matching one
        val newList = listOf<Any>(repo.context.resources.getString(R.string.matrix_video_feedback)) +
                repo.displayList.filterIsInstance<FeedbackReasonItem>().map {
                    it.copy().apply {
                        if (type == input.item.type) {
                            contentLength = input.reason.length
                        }
                    }
                }
        // The diff is computed right here. The Observable only routes the result through
        // ApplyFeedbackDiffAction with this controller as provider.
        Observable.just(repo.computeDiff(newList))
                .subscribeWithProvider(c, ApplyFeedbackDiffAction(c))
    }
}
