/*
 * Handles a click on one vote option when it is not already selected. It records the position and
 * description on the scroll view, sets every option item to 0.4 alpha, and restores the clicked
 * one to full alpha. It then schedules a scroll 100 ms later and passes the option to
 * voteOptionClickSubject.
 */
package matrix.vote.statistics

import android.widget.LinearLayout
import com.xingin.entities.VoteStickerOptionBean
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.vote.voteoptions.VideoVoteSickerStatisticsOptionScrollView
import kotlin.jvm.internal.Lambda
import shared.OptionScrollRunnable

class VoteOptionClickAction(scrollView: VideoVoteSickerStatisticsOptionScrollView, position: Int, option: VoteStickerOptionBean, item: VoteOptionItem) : Lambda<Unit>(1), (Unit) -> Unit {
    val scrollView: VideoVoteSickerStatisticsOptionScrollView
    val position: Int
    val option: VoteStickerOptionBean
    val item: VoteOptionItem

    init {
        this.scrollView = scrollView
        this.position = position
        this.option = option
        this.item = item
    }

    override fun invoke(p1: Unit) {
        val scrollView = this.scrollView
        val position = this.position
        val option = this.option
        val item = this.item
        // Clicking the already-selected option does nothing, so there is no repeated emission or
        // scroll.
        if (scrollView.selectedPosition != position) {
            scrollView.selectedPosition = position
            scrollView.selectedOptionDesc = option.optionDesc
            // Only direct children of vote_option_root are visited, and children that are not
            // VoteOptionItem are skipped by the type check.
            val group: LinearLayout = scrollView.findViewById(R.id.vote_option_root)
            // Dim every option, then highlight the clicked one
            for (i in 0 until group.childCount) {
                val childAt = group.getChildAt(i)
                if (childAt is VoteOptionItem) {
                    childAt.setDimmed(false)
                }
            }
            item.setDimmed(true)
            // The runnable receives the position and is queued on the view to run after 100 ms.
            scrollView.postDelayed(OptionScrollRunnable(scrollView, position, 1), 100L)
            scrollView.voteOptionClickSubject.a(option)
        }
    }

}
