// The views of layout matrix_detail_feed_error_page, found by id under a view.
package kotlinx.android.synthetic.main.matrix_detail_feed_error_page.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.xingin.matrix.R
import com.xingin.widgets.XYImageView

/**
 * Each read searches the view's subtree again without caching. The !! throws a
 * NullPointerException when the id is not under that view.
 */
val View.errorPageBackBtn: ImageView get() = findViewById<ImageView>(R.id.errorPageBackBtn)!!
val View.errorPageIv: XYImageView get() = findViewById<XYImageView>(R.id.errorPageIv)!!
val View.errorPageTv: TextView get() = findViewById<TextView>(R.id.errorPageTv)!!
/**
 * A TextView, like errorPageTv, even though it is named as a button.
 */
val View.errorPageBnt: TextView get() = findViewById<TextView>(R.id.errorPageBnt)!!
