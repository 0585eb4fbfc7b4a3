/*
 * Handles a tap on a feedback reason. It toggles the selected reason and copies the entered text
 * onto it. The submit button is enabled only when a reason is selected and the text is not blank.
 * The list is then rebuilt for the tapped type and the diff is applied.
 */
package detail.feedback

import binding.LifecycleBinder
import com.xingin.matrix.detail.player.caton.item.VideoFeedbackListItemBinder
import kotlin.jvm.internal.Lambda

class FeedbackItemSelectAction(private val fragment: VideoFeedbackController) :
    Lambda<Unit>(1), (VideoFeedbackListItemBinder.SelectEvent) -> Unit {
    override fun invoke(it: VideoFeedbackListItemBinder.SelectEvent) {
        // Selecting the already selected type clears the selection
        fragment.selectedReason.let { feedback ->
            fragment.selectedReason =
                if (feedback == null || feedback.type != it.item.type) it.item else null
        }
        fragment.selectedReason?.reason = it.reason
        fragment.presenter.view.submitView.let { button ->
            button.isEnabled =
                fragment.selectedReason != null && !it.reason.isBlank()
        }

        // buildItems marks only the tapped type as selected, or clears it if it was already
        // selected; the result is applied through ApplyFeedbackListAction.
        LifecycleBinder.bind(fragment.repository.buildItems(it.item.type), fragment, ApplyFeedbackListAction(fragment))
    }
}
