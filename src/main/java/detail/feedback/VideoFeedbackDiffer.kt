/*
 * Builds feedback list items and their DiffUtil results. buildItems makes a new list headed by the
 * title string, and computeDiff diffs it against displayList before making it the new displayList.
 * Each call therefore diffs against the previous call's list. dataList must be set before the
 * first call without a key.
 */
package detail.feedback

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import catonfeedback.FeedbackParams
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.player.caton.VideoFeedbackItemDiff
import com.xingin.notebase.notedetail.service.NoteDetailService
import feedbackmodel.VideoFeedbackReason
import io.reactivex.Observable

class VideoFeedbackDiffer(val context: Context) {
    var displayList = emptyList<Any>()

    lateinit var dataList: List<VideoFeedbackReason>
    lateinit var requestData: FeedbackParams
    lateinit var service: NoteDetailService

    fun buildItems(key: String?): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        val newList = ArrayList<Any>()
        newList.add(context.resources.getString(R.string.matrix_video_feedback))
        // A null or empty key rebuilds the list from copies of dataList and ignores the selection
        // state in displayList.
        if (key.isNullOrEmpty()) {
            dataList.forEach {
                newList.add(it.copy())
            }
        } else {
            // With a key, the reasons come from displayList, so a keyed call before any unkeyed
            // call yields only the title.
            val currentSelectedList = displayList.filterIsInstance<VideoFeedbackReason>()
            currentSelectedList.forEach {
                val item = it.copy()
                // Example: with key "B", every other type becomes unselected, and B flips, so at
                // most one item is selected and tapping the selected one clears all.
                item.isSelected = if (item.isSelected && key == item.type) false else key == item.type
                newList.add(item)
            }
        }
        // The diff is computed on the calling thread before Observable.just wraps the result.
        return Observable.just(computeDiff(newList))
    }

    /**
     * Move detection is off. displayList is replaced only after the diff against the old list has
     * been calculated.
     */
    fun computeDiff(newList: List<Any>): Pair<List<Any>, DiffUtil.DiffResult> =
        Pair(
            newList,
            DiffUtil.calculateDiff(
                VideoFeedbackItemDiff(displayList, newList),
                false
            )
        ).also {
            displayList = newList
        }
}
