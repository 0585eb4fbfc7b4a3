package guide

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.xingin.matrix.notedetail.R
import wrapper.ContextWrapper

/** What a guide layer's owner gives it. */
interface GuideEventComponent {
    interface Dependency
}

/**
 * The comment guide: a hint over the bottom of the page that asks for a comment, shown once
 * (GuideManager keeps whether it was); a tap closes it.
 */
class GuideEventLayer(private val decorView: FrameLayout, private val component: Any, private val contextWrapper: ContextWrapper) {
    fun attach() {
        val guides = GuideManager()
        if (!guides.isGuideEnabled() || guides.isGuideShown()) return
        val hint = TextView(decorView.context).apply {
            id = R.id.matrixCommentGuide
            setText(R.string.matrix_comment_guide)
            setTextColor(context.getColor(R.color.reds_White))
            setBackgroundColor(context.getColor(R.color.matrix_black_alpha_80))
            setPadding(32, 20, 32, 20)
            setOnClickListener { decorView.removeView(this) }
        }
        decorView.addView(hint, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply { bottomMargin = 200 })
        guides.showGuide(hint)
    }
}
