package collectpopup

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.xingin.widgets.XYImageView

/**
 * A popup over the bottom of the anchor's window that says an item was collected: its image, the
 * template line and a text. A tap closes it and runs the config's action.
 */
class CollectPopup(private val anchor: View, private val context: Context, private val config: Config) {

    class Config(val image: String?, val template: String, val text: String, val onClickAction: (() -> Unit)?)

    /** The popup's content, once shown. */
    var view: View? = null
        private set

    fun show() {
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(padding, padding, padding, padding)
            config.image?.takeIf { it.isNotEmpty() }?.let { addView(XYImageView(context).apply { setImageURI(it) }, padding * 4, padding * 4) }
            listOf(config.template, config.text).forEach {
                addView(TextView(context).apply { text = it; setTextColor(Color.DKGRAY) })
            }
        }
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        content.setOnClickListener {
            popup.dismiss()
            config.onClickAction?.invoke()
        }
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, padding * 6)
        view = content
    }
}
