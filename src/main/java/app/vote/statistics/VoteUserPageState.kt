/*
 * Holds paging state for a vote's user list and computes list diffs. A fresh state has no further
 * pages, no selection (selectedIndex -1) and a page size of 20. calculateDiffResult runs DiffUtil
 * with target and src, in that order, and returns src together with the diff and the state's
 * selectedIndex.
 */
package app.vote.statistics

import androidx.recyclerview.widget.DiffUtil
import com.xingin.entities.notedetail.VoteUserModel
import com.xingin.matrix.notedetail.r10.utils.DiffCalculator

class VoteUserPageState(var mVoteId: String, var voteText: String?) {
    var hasMore = false
    var nextCursor = ""
    var items: List<Any> = ArrayList()
    var selectedIndex = -1
    var pageSize = 20

    companion object {
        fun calculateDiffResult(
            state: VoteUserPageState,
            src: List<Any>,
            target: List<Any>
        ): Triple<List<Any>, DiffUtil.DiffResult, Int> {
            // Passing false turns off move detection, so reordered rows come out as removals and
            // insertions.
            val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(
                DiffCalculator(
                    target,
                    src
                ), false
            )
            return Triple(src, diffResult, state.selectedIndex)
        }
    }


    /**
     * Copies the models into a new ArrayList<Any> in the same order; none of this state's fields
     * are read or changed.
     */
    fun toObjectList(items: List<VoteUserModel>): ArrayList<Any> {
        val list: ArrayList<Any> = java.util.ArrayList<Any>()
        for (item in items) list.add(item)
        return list
    }

}
