package recommendshare

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.xingin.entities.im.ShareTargetBean
import com.xingin.matrix.detail.feed.R

object RecommendShareConfig {
    /** Where the share the popup follows was made. */
    enum class Source { VIDEO_FEED }
}

object RecommendShareBuilder {
    /** What the popup's host gives it. */
    interface ParentComponent
}

/** The prompt laid over the page once a note was shared straight to a user: it says the note was sent. */
class RecommendSharePopup(
    private val container: FrameLayout,
    target: ShareTargetBean,
    source: RecommendShareConfig.Source,
    parent: RecommendShareBuilder.ParentComponent,
    private val tag: String
) {
    fun attach() {
        val text = TextView(container.context).apply {
            this.tag = this@RecommendSharePopup.tag
            text = resources.getString(R.string.matrix_recommend_share_sent)
        }
        container.addView(text, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
