package shared

import com.xingin.matrix.detail.vote.voteoptions.VideoVoteSickerStatisticsOptionScrollView

/** Scrolls the option row to its option at position: position times steps option widths from its start. */
class OptionScrollRunnable(
    private val scrollView: VideoVoteSickerStatisticsOptionScrollView,
    private val position: Int,
    private val steps: Int
) : Runnable {
    override fun run() = scrollView.smoothScrollTo(scrollView.optionWidth * position * steps, 0)
}
