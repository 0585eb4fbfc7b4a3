/*
 * A divider row between vote options; on construction it inflates its layout into itself, so the
 * layout's views become its children.
 */
package matrix.vote.statistics

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.xingin.matrix.detail.feed.R

class VoteOptionDivider(context: Context) : LinearLayout(context, null) {
    init {
        LayoutInflater.from(context).inflate(
                R.layout.matrix_video_feed_vote_sticker_statistics_vote_option_divider,
                this,
                true
        )
    }
}
