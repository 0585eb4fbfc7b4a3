/*
 * Binds a MarkProgressData to a capsule and routes subtitle clicks through an event stream. bind
 * keeps the controller, loads images, chooses SIMPLE_ICON or LOTTIE_ICON from iconUrl, and gives
 * the panel a clickable subtitle with a ClickHandler. onDetach disables the subtitle click, drops
 * the controller and calls onComplete on events.
 */
package app.mark.binding

import android.view.View
import fq4.d
import gp4.s_2
import java.util.concurrent.TimeUnit
import markdata.MarkBaseData
import markdata.MarkIconType
import markdata.MarkProgressData
import markdata.MarkStateId
import markevent.MarkEvent
import markutil.MarkTextFormatter
import capsule.state.view.CommonNnsPanelView
import capsule.state.view.StateViewController

class ProgressBinder : CardBinder<MarkBaseData>() {
    /**
     * Held so getEvents and onDetach can reach the panel; null before bind and after onDetach.
     */
    private var stateController: StateViewController? = null

    /**
     * Receives a Unit from ClickHandler; debouncedClicks exposes it after G0 with 200
     * milliseconds.
     */
    private val events = d<Unit>()

    class ClickHandler(
        private val mProgressBinder: ProgressBinder,
        private val stateController: StateViewController
    ) : (View) -> Unit {
        // If events.a1() returns true, the click is passed to events; otherwise it falls back to
        // performClick on the controller's view.
        override fun invoke(view: View) {
            if (mProgressBinder.events.a1()) {
                mProgressBinder.events.a(Unit)
            } else {
                stateController.view.performClick()
            }
        }
    }

    override fun getEvents(): s_2<MarkEvent>? {
        return (this.stateController?.getStateView(MarkStateId.PANEL) as? CommonNnsPanelView)?.subtitleDisposable
    }

    override fun bind(data: MarkBaseData, stateController: StateViewController) {
        val progress = data as MarkProgressData
        this.stateController = stateController
        // iconUrl is passed both as an image source and below as the test for a Lottie style.
        StateViewController.loadImages(stateController, progress.imageUrl, progress.iconUrl)
        val lottieUrl = progress.iconUrl
        // A null or empty iconUrl gives SIMPLE_ICON; any other value gives LOTTIE_ICON.
        val style = if (lottieUrl.isNullOrEmpty()) MarkIconType.SIMPLE_ICON else MarkIconType.LOTTIE_ICON

        MarkTextFormatter.findPanelView(stateController)?.let { panelView ->
            panelView.setTitle(progress.title, width = progress.titleWidth)
            panelView.setSubtitle(
                MarkTextFormatter.getSubtitleText(progress.subtitleInfo),
                MarkTextFormatter.getSubtitleColor(progress.subtitleInfo),
                progress.subtitleMaxWidth,
                true,
                ClickHandler(this, stateController)
            )

            panelView.setStyle(style)
        }

        MarkTextFormatter.findSloganView(stateController)?.let { sloganView ->
            sloganView.setStyle(style)
            sloganView.setSlogan(progress.slogan.orEmpty())
            sloganView.setUseTitle(progress.useTitle)
            sloganView.setArrowImage(progress.arrowImage)
        }

        MarkTextFormatter.findImageLayerView(stateController)?.let { imageLayerView ->
            imageLayerView.setStyle(style)
        }
    }

    override fun onDetach() {
        (this.stateController?.getStateView(MarkStateId.PANEL) as? CommonNnsPanelView)?.disableSubtitleClick()
        this.stateController = null

        events.onComplete()
    }

    fun debouncedClicks(): s_2<Unit> {
        return this.events.G0(200, TimeUnit.MILLISECONDS)
    }

    override fun getViewType(): Int {
        // View type 2.
        return 2
    }
}
