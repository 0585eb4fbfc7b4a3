package capsule.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import capsule.state.MarkIconType
import capsule.style.CapsuleStyle
import com.airbnb.lottie.LottieAnimationView
import com.xingin.matrix.base.R
import com.xingin.widgets.XYImageView

/**
 * The capsule of a note's mark: its frame (capsule) holds the icon slot (icon, lottieIcon, cover),
 * the panel row (normalLayer: title, divider, subtitle) and the slogan row (expandLayer: slogan,
 * useTitleTv, arrow). The state views of capsule/state/view lay these out for each state.
 */
class MarkViewContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val views = SparseArray<View>()

    init {
        LayoutInflater.from(context).inflate(R.layout.matrix_common_nns_mark_capsule, this, true)
    }

    /** The view [id] of the capsule, looked up once. */
    fun findCachedViewById(id: Int): View? = views[id] ?: findViewById<View>(id)?.also { views.put(id, it) }

    fun findCachedView(id: Int): View? = findCachedViewById(id)

    fun findView(id: Int): View = findCachedViewById(id)!!

    @Suppress("UNCHECKED_CAST")
    @JvmName("findTypedView")
    fun <T : View> findView(id: Int): T = findView(id) as T

    /** Shows the icon [style] uses, the static one tinted [color]; with [animate] it fades in. */
    fun updateStyle(style: MarkIconType, color: Int, animate: Boolean = true) {
        val icon = findView<XYImageView>(R.id.icon)
        val lottie = findView<LottieAnimationView>(R.id.lottieIcon)
        val cover = findView<XYImageView>(R.id.cover)
        icon.visibility = if (style == MarkIconType.SIMPLE_ICON || style == MarkIconType.ROTATE_ICON) View.VISIBLE else View.GONE
        lottie.visibility = if (style == MarkIconType.LOTTIE_ICON) View.VISIBLE else View.GONE
        cover.visibility = if (style == MarkIconType.COVER) View.VISIBLE else View.GONE
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        if (animate) {
            listOf(icon, lottie, cover).first { it.visibility == View.VISIBLE }.run {
                alpha = 0f
                animate().alpha(1f).duration = FADE_MS
            }
        }
    }

    /** As updateStyle, without the fade; with [autoWidth] the capsule wraps what it shows. */
    fun applyIconStyle(style: MarkIconType, color: Int, autoWidth: Boolean) {
        updateStyle(style, color, false)
        if (autoWidth) findView(R.id.capsule).run { layoutParams = layoutParams.also { it.width = ViewGroup.LayoutParams.WRAP_CONTENT } }
    }

    /** As updateStyle, with the capsule's corners rounded by [border] px. */
    fun updateBackground(style: MarkIconType, color: Int, border: Float) {
        updateStyle(style, color)
        (findView(R.id.capsule).background as? GradientDrawable)?.cornerRadius = border
    }

    /** Paints the capsule as [style] says. */
    fun applyStyle(style: CapsuleStyle) {
        findView(R.id.capsule).background = GradientDrawable().apply {
            setColor(style.background)
            cornerRadius = style.cornerRadius
        }
    }

    fun applyStateStyle(style: CapsuleStyle) = applyStyle(style)

    /** As applyStyle; the panel row then wraps its title and subtitle. */
    fun applyLayout(style: CapsuleStyle) {
        applyStyle(style)
        findView(R.id.normalLayer).run { layoutParams = layoutParams.also { it.width = ViewGroup.LayoutParams.WRAP_CONTENT } }
    }

    private companion object {
        const val FADE_MS = 200L
    }
}
