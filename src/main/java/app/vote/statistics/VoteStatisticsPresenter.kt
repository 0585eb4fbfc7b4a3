/*
 * Gives the controller access to the dialog's title and to the option scroll view's current
 * selection, looking each view up by id on every call. updateTitle formats the total into a string
 * resource. getCurrentOptionData returns the scroll view's Int/String pair unchanged, and the
 * controller passes it into tracking.
 */
package app.vote.statistics

import android.widget.TextView
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.vote.VideoVoteStickerStatisticsDialogView
import com.xingin.matrix.detail.vote.voteoptions.VideoVoteSickerStatisticsOptionScrollView
import ky1.BasePresenter

class VoteStatisticsPresenter(view: VideoVoteStickerStatisticsDialogView) :
    BasePresenter<VideoVoteStickerStatisticsDialogView>(view) {

    fun updateTitle(total: Int) {
        view.findViewById<TextView>(R.id.title)
            .setText(
                view.context
                    .getString(
                        R.string.matrix_video_feed_vote_sticker_user_list_title,
                        total
                    )
            )
    }

    fun getCurrentOptionData(): Pair<Int, String> {
        return view.findViewById<VideoVoteSickerStatisticsOptionScrollView>(
            R.id.voteOptionScrollView
        ).getCurrentOptionData()
    }
}
