/*
 * Lays out the capsule in its expanded view state, with the folded and expanded text layers both
 * visible at full opacity. applyState styles the background and sizes the capsule, both layers and
 * the title, subtitle and use-title texts. getViewWidth then reports the width the capsule needs,
 * from laid-out sizes when it has them and from measured text otherwise. No transition or action
 * leads out of this state, and hideLayer does nothing. Every step goes through the inherited
 * viewHolder, so with no holder applyState and setTitleTextSize do nothing and getViewWidth
 * returns 0.
 */
package capsule.state.view

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import capsule.model.ExpandViewState
import capsule.model.ReinforceType
import capsule.model.ViewState
import capsule.style.MarkTextFormatter
import com.xingin.matrix.base.R
import com.xingin.matrix.nns.commonnns.widgets.FocusedTextView
import viewext.ViewVisibilityHelper
import kotlin.math.max

class ExpandCapsuleState : ImageLayerView() {

    override fun getSupportedStates(): Array<ViewState> = arrayOf(ExpandViewState)

    override fun applyState(thisState: ViewState) {
        viewHolder?.let {
            it.applyStateStyle(MarkTextFormatter.getStateStyle(layerState, ExpandViewState))
            // All dp values here use the system display metrics, not the view's context; 14dp is
            // passed as the border to updateBackground.
            val borderDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics)
            it.updateBackground(style, MarkTextFormatter.getIconColor(true), border = borderDp)

            // Fixes the capsule height at 40dp; reassigning layoutParams makes the view request a
            // new layout, which mutating the params object alone does not.
            val capsuleLayout = it.findView(R.id.capsule)
            capsuleLayout.layoutParams.also { params ->
                params.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics).toInt()
                capsuleLayout.layoutParams = params
            }
            val foldedLayout = it.findView(R.id.normalLayer)

            // The folded layer is made visible and opaque, its width set to the text margin and
            // its gravity set to the top of its FrameLayout.
            ViewVisibilityHelper.show(foldedLayout)
            foldedLayout.alpha = 1f
            foldedLayout.let {
                MarkTextFormatter.applyLayerStyle(it, null)
            }
            ViewVisibilityHelper.setWidth(foldedLayout, MarkTextFormatter.getTextMargin(layerState, style))
            foldedLayout.layoutParams = (foldedLayout.layoutParams as? FrameLayout.LayoutParams)?.also { params ->
                params.gravity = Gravity.TOP
            }

            val expandedLayout = it.findView(R.id.expandLayer)

            // The expanded layer gets the same treatment, but is 4dp narrower than the text margin
            // and 24dp tall.
            ViewVisibilityHelper.show(expandedLayout)
            expandedLayout.alpha = 1f
            expandedLayout.let {
                MarkTextFormatter.applyLayerStyle(it, null)
            }
            ViewVisibilityHelper.setWidth(
                expandedLayout,
                MarkTextFormatter.getTextMargin(layerState, style) -
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
            )
            expandedLayout.layoutParams = expandedLayout.layoutParams.also {
                it.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).toInt()
            }

            (it.findView(R.id.useTitleTv) as TextView).textSize = 10f
            // The use-title text is fixed at 10sp, and the arrow and slogan views are hidden in
            // this state.
            ViewVisibilityHelper.hide(it.findView(R.id.arrow))
            ViewVisibilityHelper.hide(it.findView(R.id.slogan))

            // Title and subtitle follow the layer state's textSize; with a null layerState they
            // keep their current size.
            layerState?.let {
                setTitleTextSize(it.textSize)
            }
        }
    }

    /**
     * Sets the same size, in sp, on both title and subtitle, casting the title to FocusedTextView.
     */
    fun setTitleTextSize(textSize: Float) {
        viewHolder?.let {
            it.findView(R.id.title).let {
                (it as FocusedTextView).textSize = textSize
            }
            it.findView(R.id.subtitle).let {
                (it as TextView).textSize = textSize
            }
        }
    }

    /**
     * Left empty, so hiding the layer has no effect in this state.
     */
    override fun hideLayer() {
    }

    // The capsule needs room for the wider of the folded and the expanded text rows
    override fun getViewWidth(): Int {
        val foldedTextWidth = viewHolder?.let {
            // A positive width means the folded layer has been laid out, so it is used as is;
            // before layout the width is 0 and the text is measured instead.
            if (it.findView(R.id.normalLayer).width > 0) {
                it.findView(R.id.normalLayer).width
            } else {
                val textMargin = MarkTextFormatter.getTextMargin(layerState, style)
                // Example at density 2 with a 20px margin: title 100px plus a visible 50px
                // subtitle and its 12dp (24px) gap gives 194, then 6dp (12px) gives 206; a hidden
                // subtitle adds nothing.
                val foldedWidth = textMargin +
                    (it.findView(R.id.title) as FocusedTextView).paint
                        .measureText((it.findView(R.id.title) as FocusedTextView).text.toString()).toInt() +
                    if ((it.findView(R.id.subtitle) as TextView).visibility == View.VISIBLE) {
                        (it.findView(R.id.subtitle) as TextView).paint
                            .measureText((it.findView(R.id.subtitle) as TextView).text.toString()).toInt() +
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
                    } else {
                        0
                    }
                foldedWidth + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
            }
        } ?: 0
        val expandedTextWidth = viewHolder?.let {
            val textMargin = MarkTextFormatter.getTextMargin(layerState, style)
            // The use-title text counts only while visible, plus 6dp; the margin is added either
            // way. Example: 80px text at density 2 gives 80 + 12 + 20 = 112, and max(206, 112)
            // returns 206.
            val expandedTextWidth = if ((it.findView(R.id.useTitleTv) as TextView).visibility == View.VISIBLE) {
                (it.findView(R.id.useTitleTv) as TextView).paint
                    .measureText((it.findView(R.id.useTitleTv) as TextView).text.toString()).toInt() +
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
            } else {
                0
            }
            expandedTextWidth + textMargin
        } ?: 0
        return max(foldedTextWidth, expandedTextWidth)
    }

    /**
     * Both factory methods return null, so this state supplies no transition and no next action.
     */
    override fun createTransition(prevViewState: ViewState, thisState: ViewState, reinforceType: ReinforceType): gp4.b? {
        return null
    }

    override fun createAction(nextViewState: ViewState, reinforceType: ReinforceType): gp4.b? {
        return null
    }
}
