/*
 * Shows a fixed-width alert dialog with an HTML-formatted title, a confirm button, an image and a
 * cancel view. All wiring happens in onCreate: the layout is inflated and sized, then click
 * streams from the two buttons are bound to the confirm and cancel handlers. The confirm handler
 * calls the listener before dismissing, while cancel only dismisses. The dialog then registers
 * itself with DialogRegistry under DialogIds.COMMON_ACTIVE.
 */
package app.detail.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.uber.autodispose.a0
import app.common.dialog.DialogRegistry
import app.common.view.LifecycleBinder
import com.xingin.matrix.detail.feed.R
import com.xingin.redview.extension.loadImage
import com.xingin.utils.core.ScreenUtils

class CommonActiveDialog constructor(
    context: Context, val title: String, val confirmText: String,
    val imageUrl: String, val listener: Listener
) : Dialog(context, R.style.matrix_XhsDialog_Alert_NoAnim) {

    /**
     * Called by ConfirmClickHandler just before the dialog dismisses; cancel never calls it.
     */
    interface Listener {
        fun onConfirm()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflateView = LayoutInflater.from(context).inflate(R.layout.matrix_dialog_common_active, null)
        // Width comes from a dimension resource and height wraps the content, so the dialog keeps
        // the same width whatever the title length.
        setContentView(
            inflateView,
            ViewGroup.LayoutParams(
                ScreenUtils.getDimensionPixelSize(context, R.dimen.xhs_theme_dimension_270),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // Taps outside no longer dismiss the dialog; the back key is not affected by this call.
        setCanceledOnTouchOutside(false)

        // The title is parsed as HTML, so markup in it is rendered and not shown as literal text.
        inflateView.findViewById<TextView>(R.id.title).text = Html.fromHtml(title)

        // confirm
        inflateView.findViewById<Button>(R.id.conform).apply {
            text = confirmText
            LifecycleBinder.subscribe(
                LifecycleBinder.clicks(this),
                a0.b,
                ConfirmClickHandler(this@CommonActiveDialog)
            )
        }

        // image
        inflateView.findViewById<SimpleDraweeView>(R.id.img).let {
            it.loadImage(imageUrl)
        }

        // cancel
        LifecycleBinder.subscribe(
            LifecycleBinder.clicks(inflateView.findViewById<TextView>(R.id.cancel)),
            a0.b,
            CancelClickHandler(this)
        )

        // If getInstance() returns null, the safe call skips registration and the dialog still
        // shows.
        DialogRegistry.getInstance()?.register(this, DialogIds.COMMON_ACTIVE)
    }
}
