/*
 * Callback that passes a new item list and its DiffUtil result to
 * VideoFeedbackController.applyDiffResult, together with the controller's adapter.
 */
package detail.feedback

import androidx.recyclerview.widget.DiffUtil
import kotlin.jvm.internal.Lambda

class ApplyFeedbackDiffAction(private val fragment: VideoFeedbackController) :
    Lambda<Unit>(1), (Pair<List<Any>, DiffUtil.DiffResult>) -> Unit {
    override fun invoke(list: Pair<List<Any>, DiffUtil.DiffResult>) {
        fragment.applyDiffResult(list, fragment.adapter)
    }
}
