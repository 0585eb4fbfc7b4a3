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
}
