// The views of layout matrix_video_feed_item_marks_layout_v2, found by id under a view.
package kotlinx.android.synthetic.main.matrix_video_feed_item_marks_layout_v2.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.xingin.matrix.R
import com.xingin.widgets.XYImageView

/**
 * Typed only as View, while the other three have concrete widget types.
 */
val View.marksContentLayout: View get() = findViewById<View>(R.id.marksContentLayout)!!
val View.marksInfoLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.marksInfoLayout)!!
/**
 * The image is an XYImageView from com.xingin.widgets, not a platform ImageView.
 */
val View.marksInfoImage: XYImageView get() = findViewById<XYImageView>(R.id.marksInfoImage)!!
val View.marksInfoTitle: TextView get() = findViewById<TextView>(R.id.marksInfoTitle)!!
