/*
 * Callback that FeedbackItemSelectAction binds to the rebuilt list; it hands the list and its diff
 * to applyDiffResult with the controller's adapter.
 */
package detail.feedback

import androidx.recyclerview.widget.DiffUtil
import kotlin.jvm.internal.Lambda

class ApplyFeedbackListAction(private val fragment: VideoFeedbackController) :
    Lambda<Unit>(1), (Pair<List<Any>, DiffUtil.DiffResult>) -> Unit {
    override fun invoke(list: Pair<List<Any>, DiffUtil.DiffResult>) {
        fragment.applyDiffResult(list, fragment.adapter)
    }
}
