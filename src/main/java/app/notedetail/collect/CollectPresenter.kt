/*
 * Draws the collect button. updateCollectState sets the count label and the icon from a count and
 * a collected flag, and didLoad makes the label bold.
 */
package app.notedetail.collect

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import arch.BasePresenter
import com.xingin.matrix.notedetail.R
import com.xingin.matrix.notedetail.engagebar.collect.CollectBtnView
import com.xingin.xhs.pay.lib.CountFormatter
import skin.ColorResolver

/**
 * 收藏模块
 */
class CollectPresenter(view: CollectBtnView) : BasePresenter<CollectBtnView>(view) {

    fun updateCollectState(collectCount: Long, isCollected: Boolean) {
        // A count of zero or less shows the plain collect text instead of a number; for example, 0
        // shows the text, while 1200 goes through CountFormatter.
        view.findViewById<TextView>(R.id.noteCollectTV).text = if (collectCount <= 0) {
            view.context.resources.getText(R.string.matrix_video_feed_item_collect)
        } else {
            CountFormatter.formatWithOutSpace(collectCount)
        }
        view.findViewById<ImageView>(R.id.noteCollectIV).apply {
            // The selected state is set first because the drawable choice below reads isSelected.
            isSelected = isCollected
            setImageDrawable(
                if (isSelected)
                    ColorResolver.getDrawable(R.drawable.matrix_video_feed_item_favorited_v2)
                else
                    ColorResolver.getDrawable(R.drawable.matrix_followfeed_collect_black_v2)
            )
        }
    }

    override fun didLoad() {
        super.didLoad()

        view.findViewById<TextView>(R.id.noteCollectTV).apply {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }
}
