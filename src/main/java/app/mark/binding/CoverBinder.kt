/*
 * Fills a capsule's panel, slogan and image layer views from a MarkCoverData for view type 3.
 * Images load first through loadImages with the cover's imageUrl and extraUrl. Each view is then
 * set only if MarkTextFormatter finds it, so a missing view is skipped without error.
 */
package app.mark.binding

import markdata.MarkBaseData
import markdata.MarkCoverData
import markdata.MarkIconType
import markutil.MarkTextFormatter
import capsule.state.view.StateViewController

class CoverBinder : CardBinder<MarkBaseData>() {
    override fun bind(data: MarkBaseData, stateController: StateViewController) {
        // Any data other than MarkCoverData throws ClassCastException here.
        val cover = data as MarkCoverData
        StateViewController.loadImages(stateController, cover.imageUrl, coverUrl = cover.extraUrl)

        MarkTextFormatter.findPanelView(stateController)?.let { panelView ->
            panelView.setTitle(cover.title, width = Int.MAX_VALUE)
            panelView.setSubtitle(
                MarkTextFormatter.getSubtitleText(cover.info),
                MarkTextFormatter.getSubtitleColor(cover.info))
            panelView.setStyle(MarkIconType.COVER)
        }

        MarkTextFormatter.findSloganView(stateController)?.let { sloganView ->
            sloganView.setSlogan(cover.slogan.orEmpty())
            sloganView.setStyle(MarkIconType.SIMPLE_ICON)
            // Passing null clears the title flag and arrow image, so values from an earlier
            // binding do not remain.
            sloganView.setUseTitle(null)
            sloganView.setArrowImage(null)
        }

        MarkTextFormatter.findImageLayerView(stateController)?.let { imageLayerView ->
            imageLayerView.setStyle(MarkIconType.SIMPLE_ICON)
        }
    }

    override fun getViewType(): Int {
        return 3
    }
}
