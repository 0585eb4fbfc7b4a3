/*
 * A single vote option row. It inflates its layout into itself and centres its content. bindData
 * stores the option id and shows the vote count and name. setDimmed switches both texts between
 * alpha 1 and 0.4. Child lookups go through a per-item view cache.
 */
package matrix.vote.statistics

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.xingin.matrix.detail.feed.R

class VoteOptionItem(context: Context) : LinearLayout(context, null) {
    init {
        LayoutInflater.from(context).inflate(
                R.layout.matrix_video_feed_vote_sticker_statistics_vote_option_item,
                this,
                true
        )
        gravity = Gravity.CENTER
    }

    fun bindData(id: String, totalVoteCount: Int, name: String) {
        this.optionId = id
        // The count is shown as decimal text, e.g. 12 becomes "12"; if the view is missing, the
        // write is skipped.
        findCachedView<AppCompatTextView>(R.id.option_count_tv)?.text = totalVoteCount.toString()
        findCachedView<AppCompatTextView>(R.id.option_name_tv)?.text = name

    }

    /**
     * Going by the code, true gives full opacity (1) and false fades both texts to 0.4.
     */
    fun setDimmed(dimmed: Boolean) {
        if (dimmed == true) {
            findCachedView<AppCompatTextView>(R.id.option_count_tv)?.alpha = 1f
            findCachedView<AppCompatTextView>(R.id.option_name_tv)?.alpha = 1f

        } else {
            findCachedView<AppCompatTextView>(R.id.option_count_tv)?.alpha = 0.4f
            findCachedView<AppCompatTextView>(R.id.option_name_tv)?.alpha = 0.4f

        }
    }

    /**
     * Keeps found children by id. Failed lookups are not stored, so a missing view is searched for
     * again on each call.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Empty until bindData sets it; it cannot be changed from outside.
     */
    var optionId: String = ""
        private set
    private fun <T : View> findCachedView(id: Int): T? {
        var cachedView: View? = viewCache[id]
        if (cachedView == null) {
            cachedView = findViewById(id)
            if (cachedView != null) {
                viewCache[id] = cachedView
            }
        }
        return cachedView as? T
    }
}
