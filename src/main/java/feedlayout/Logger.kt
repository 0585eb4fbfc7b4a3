package feedlayout

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.xingin.matrix.detail.feed.R

/** The layout params an item's overlays take in the video feed's layout. */
object Logger {
    /** The author row: at the start, just above the note's text. */
    @JvmStatic
    fun userInfoParams(): ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToTop = R.id.noteContentLayout
            marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).toInt()
        }

    /** The share button: at the end, below the status bar. */
    @JvmStatic
    fun shareBtnParams(): ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(dp(44f), dp(44f)).apply {
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = R.id.videoFeedStatusBarGuideline
        }

    /** The follow animation: beside the author row, in its middle. */
    @JvmStatic
    fun followParams(): ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToEnd = R.id.userInfoLayout
            topToTop = R.id.userInfoLayout
            bottomToBottom = R.id.userInfoLayout
            marginStart = dp(8f)
        }

    /**
     * A bar under the note's text, above the view anchorId: as wide as the item when fullWidth,
     * else as wide as its content, at the start.
     */
    @JvmStatic
    fun underContentParams(anchorId: Int, fullWidth: Boolean): ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(if (fullWidth) 0 else ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            if (fullWidth) endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToTop = anchorId
            marginStart = dp(15f)
        }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics).toInt()
}
