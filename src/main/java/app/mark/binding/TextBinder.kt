/*
 * Binds a MarkTextData to a capsule's slogan and image layer for view type 7; the panel view is
 * not touched. iconUrl both loads as an image and chooses the style: null or empty gives
 * SIMPLE_ICON, anything else gives LOTTIE_ICON. Unlike the cover and title binders, useTitle and
 * arrowImage come from the data instead of being cleared.
 */
package app.mark.binding

import markdata.MarkBaseData
import markdata.MarkIconType
import markdata.MarkTextData
import markutil.MarkTextFormatter
import capsule.state.view.StateViewController

class TextBinder : CardBinder<MarkBaseData>() {
    override fun bind(data: MarkBaseData, stateController: StateViewController) {
        // Any data other than MarkTextData throws ClassCastException.
        val text = data as MarkTextData
        StateViewController.loadImages(stateController, text.imageUrl, text.iconUrl)
        val lottieUrl: String? = text.iconUrl
        val style = if (lottieUrl.isNullOrEmpty()) MarkIconType.SIMPLE_ICON else MarkIconType.LOTTIE_ICON

        /* Update text slogan style */
        MarkTextFormatter.findSloganView(stateController)?.let { sloganView ->
            sloganView.setStyle(style)
            sloganView.setSlogan(text.slogan)
            sloganView.setUseTitle(text.useTitle)
            sloganView.setArrowImage(text.arrowImage)
        }

        /* Update image layer style */
        MarkTextFormatter.findImageLayerView(stateController)?.let { imageLayerView ->
            imageLayerView.setStyle(style)
        }
    }

    override fun getViewType(): Int {
        return 7
    }
}
