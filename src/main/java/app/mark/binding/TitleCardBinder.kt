/*
 * Binds a MarkTitleData to a capsule for view type 1, showing a title with no subtitle. The panel
 * gets the title at a fixed width of 106 dp, and its subtitle and divider are hidden. The slogan
 * and image layer share a style that is SIMPLE_ICON for a null or empty iconUrl and LOTTIE_ICON
 * otherwise.
 */
package app.mark.binding

import android.content.res.Resources
import android.util.TypedValue
import android.widget.TextView
import com.xingin.matrix.base.R
import markdata.MarkBaseData
import markdata.MarkIconType
import markdata.MarkTitleData
import markutil.MarkTextFormatter
import capsule.state.view.StateViewController
import viewutil.ViewVisibilityHelper

class TitleCardBinder : CardBinder<MarkBaseData>() {
    override fun bind(data: MarkBaseData, stateController: StateViewController) {
        val title = data as MarkTitleData
        StateViewController.loadImages(stateController, title.imageUrl, title.iconUrl)
        val lottieUrl = title.iconUrl
        val style = if (lottieUrl.isNullOrEmpty()) MarkIconType.SIMPLE_ICON else MarkIconType.LOTTIE_ICON

        MarkTextFormatter.findPanelView(stateController)?.let { panelView ->
            panelView.setTitle(
                title.title,
                width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 106f, Resources.getSystem().displayMetrics).toInt()
            )
            // Runs only when the panel has a viewHolder; without one, the subtitle and divider
            // stay as they were.
            panelView.viewHolder?.let { holder ->
                ViewVisibilityHelper.hide(holder.findView<TextView>(R.id.subtitle))
                ViewVisibilityHelper.hide(holder.findView(R.id.divider))
            }
            panelView.setStyle(style)
        }

        MarkTextFormatter.findSloganView(stateController)?.let { sloganView ->
            sloganView.setStyle(style)
            sloganView.setSlogan(title.slogan.orEmpty())
            sloganView.setUseTitle(null)
            sloganView.setArrowImage(null)
        }

        MarkTextFormatter.findImageLayerView(stateController)?.let { imageLayerView ->
            imageLayerView.setStyle(style)
        }
    }

    override fun getViewType(): Int {
        return 1
    }
}
