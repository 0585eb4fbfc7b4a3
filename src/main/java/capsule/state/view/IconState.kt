/*
 * Shows the capsule as a single icon in either the simple or the Lottie style. applyState picks
 * the icon view that matches the style, centres it in an iconSize-wide slot with equal side
 * margins, tints simple icons with the icon colour and applies the icon state style. getViewWidth
 * reports iconSize, and no transition or action is created.
 */
package capsule.state.view

import android.view.View
import capsule.model.IconViewState
import capsule.model.MarkIconType
import capsule.model.ReinforceType
import capsule.model.ViewState
import capsule.style.MarkTextFormatter
import com.xingin.matrix.base.R
import com.xingin.widgets.XYImageView
import viewext.ViewVisibilityHelper
import viewutils.ViewTransformUtils

class IconState : ImageLayerView() {

    override fun getSupportedStyles(): List<MarkIconType> {
        return listOf(MarkIconType.SIMPLE_ICON, MarkIconType.LOTTIE_ICON)
    }

    override fun getSupportedStates(): Array<ViewState> = arrayOf(IconViewState)

    override fun applyState(thisState: ViewState) {
        viewHolder?.let { viewHolder ->
            val view: View = if (style == MarkIconType.LOTTIE_ICON) {
                viewHolder.findView(R.id.lottieIcon)
            } else {
                viewHolder.findView(R.id.icon)
            }
            // Same margin on both sides centers the icon in the icon slot
            val corrMargin = (iconSize - view.width) / 2

            // Example: iconSize 48 and a 33px view give 15 / 2 = 7 per side by integer division; a
            // view not yet laid out has width 0 and gets iconSize / 2.
            ViewVisibilityHelper.setRightMargin(view, corrMargin)
            ViewTransformUtils.setLeftMargin(view, corrMargin)
            // Lottie icons keep their own colours and are not tinted.
            if (style != MarkIconType.LOTTIE_ICON) {
                (viewHolder.findView(R.id.icon) as XYImageView).setColorFilter(MarkTextFormatter.getIconColor(true))
            }
            viewHolder.applyStateStyle(MarkTextFormatter.getStateStyle(layerState, IconViewState))
        }
    }

    override fun hideLayer() {
    }

    override fun getViewWidth(): Int {
        return iconSize
    }

    override fun createTransition(prevViewState: ViewState, thisState: ViewState, reinforceType: ReinforceType): gp4.b? {
        return null
    }

    override fun createAction(nextViewState: ViewState, reinforceType: ReinforceType): gp4.b? {
        return null
    }
}
