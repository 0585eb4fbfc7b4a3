// The views of layout matrix_nns_co_produce_note_dialog, found by id under a view.
package kotlinx.android.synthetic.main.matrix_nns_co_produce_note_dialog.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.xingin.matrix.nns.R
import com.xingin.widgets.XYImageView

/**
 * Each read repeats the subtree search, so code that reads a view often can keep it in a local.
 */
val View.coProduceNoteCloseIv: ImageView get() = findViewById<ImageView>(R.id.coProduceNoteCloseIv)!!
val View.coProduceNoteContentTv: TextView get() = findViewById<TextView>(R.id.coProduceNoteContentTv)!!
/**
 * The two background views are plain View, so only View members are reachable without a cast.
 */
val View.coProduceNoteLeftBgView: View get() = findViewById<View>(R.id.coProduceNoteLeftBgView)!!
val View.coProduceNoteRightBgView: View get() = findViewById<View>(R.id.coProduceNoteRightBgView)!!
/**
 * Left and right counterparts always have the same type: these containers are LinearLayout, the
 * images below are XYImageView, and the halves are FrameLayout.
 */
val View.leftImageContainer: LinearLayout get() = findViewById<LinearLayout>(R.id.leftImageContainer)!!
val View.rightImageContainer: LinearLayout get() = findViewById<LinearLayout>(R.id.rightImageContainer)!!
val View.coProduceNoteLeftIv: XYImageView get() = findViewById<XYImageView>(R.id.coProduceNoteLeftIv)!!
val View.coProduceNoteRightIv: XYImageView get() = findViewById<XYImageView>(R.id.coProduceNoteRightIv)!!
/**
 * Five left–right pairs plus the close icon and the content text make the dialog's twelve lookups.
 */
val View.coProduceNoteLeftHalfView: FrameLayout get() = findViewById<FrameLayout>(R.id.coProduceNoteLeftHalfView)!!
val View.coProduceNoteRightHalfView: FrameLayout get() = findViewById<FrameLayout>(R.id.coProduceNoteRightHalfView)!!
/**
 * The description texts are the last pair, the one at the bottom of the left and right sides.
 */
val View.coProduceNoteLeftDescTv: TextView get() = findViewById<TextView>(R.id.coProduceNoteLeftDescTv)!!
val View.coProduceNoteRightDescTv: TextView get() = findViewById<TextView>(R.id.coProduceNoteRightDescTv)!!
