/*
 * Binds a MarkMusicData to a capsule, then lets the subtitle toggle it between expanded and
 * collapsed. bind stores the data and controller, sets the icon (the bundled Lottie wave or a
 * cover image) and wires the panel subtitle to a ToggleClickListener. Each click calls
 * setExpanded, which updates checked, emits on toggleEvents, plays or pauses the Lottie icon,
 * swaps the subtitle text and title ellipsize, and refreshes the capsule. onDetach clears the
 * controller, so setExpanded only takes effect after bind and before onDetach.
 */
package app.mark.binding

import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.xingin.matrix.base.R
import com.xingin.matrix.nns.commonnns.widgets.FocusedTextView
import fq4.d
import gp4.s_2
import markdata.MarkBaseData
import markdata.MarkIconType
import markdata.MarkMusicData
import markdata.MarkStateId
import markevent.MarkEvent
import markutil.MarkTextFormatter
import capsule.state.view.CommonNnsPanelView
import capsule.state.view.StateViewController

class MusicBinder : CardBinder<MarkBaseData>() {
    /**
     * Set in bind and cleared in onDetach; while it is null, getEvents returns null and
     * setExpanded does nothing.
     */
    private var stateController: StateViewController? = null
    /**
     * Lateinit, so setExpanded checks isInitialized before reading it.
     */
    private lateinit var uiData: MarkMusicData
    /**
     * Current expanded state; ToggleClickListener reads it to choose the opposite value.
     */
    var checked = false

    override fun getEvents(): s_2<MarkEvent>? {
        // Returns the panel's subtitleDisposable, or null when unbound or when the panel state
        // view is not a CommonNnsPanelView.
        return (this.stateController?.getStateView(MarkStateId.PANEL) as? CommonNnsPanelView)?.subtitleDisposable
    }

    /**
     * Each real state change passes a Pair of (expanded, animate) to its a method; onDetach calls
     * onComplete on it.
     */
    private val toggleEvents = d<Pair<Boolean, Boolean>>()

    override fun bind(data: MarkBaseData, stateController: StateViewController) {
        uiData = data as MarkMusicData
        // checked is seeded from the data, so the first click requests the opposite of
        // uiData.expanded.
        checked = uiData.expanded
        this.stateController = stateController

        // Without a cover URL the bundled wave animation is set, and the expanded flag chooses
        // between playAnimation() and pauseAnimation().
        if (uiData.coverUrl.isNullOrEmpty()) {
            val expanded = uiData.expanded
            stateController.view.findView<LottieAnimationView>(R.id.lottieIcon).setAnimation("anim/music/wave.json")
            if (expanded) {
                stateController.view.findView<LottieAnimationView>(R.id.lottieIcon).playAnimation()
            } else {
                stateController.view.findView<LottieAnimationView>(R.id.lottieIcon).pauseAnimation()
            }
        } else {
            // With a cover URL, a collapsed item loads with noAnim set to true and an expanded one
            // with false.
            StateViewController.loadImages(stateController, coverUrl = uiData.coverUrl, noAnim = !uiData.expanded)
        }

        val style = MarkIconType.LOTTIE_ICON
        MarkTextFormatter.findPanelView(stateController)?.let { panelView ->
            panelView.setStyle(style)
            panelView.setTitle(
                uiData.title,
                isMusicTitle = true,
                width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90f, Resources.getSystem().displayMetrics).toInt()
            )
            panelView.setSubtitle(
                if (checked) uiData.subtitle.expanded else uiData.subtitle.collapsed,
                MarkTextFormatter.getSubtitleColor(uiData.subtitle),
                clickable = true,
                onClick = ToggleClickListener(this)
            )
        }

        MarkTextFormatter.findSloganView(stateController)?.let { sloganView ->
            sloganView.setSlogan(uiData.slogan.orEmpty())
            sloganView.setStyle(style)
            sloganView.setUseTitle(null)
            sloganView.setArrowImage(null)
        }

        MarkTextFormatter.findImageLayerView(stateController)?.let { imageLayerView ->
            imageLayerView.setStyle(style)
        }
    }

    override fun onDetach() {
        (this.stateController?.getStateView(MarkStateId.PANEL) as? CommonNnsPanelView)?.disableSubtitleClick()
        // Clearing the controller makes later setExpanded calls return early.
        this.stateController = null
        toggleEvents.onComplete()
    }

    fun setExpanded(expanded: Boolean, animate: Boolean) {
        // Guards against a click or call arriving before the first bind.
        if (this::uiData.isInitialized.not()) return

        if (stateController == null) return

        // A request for the state already shown is dropped, so no event is emitted and no refresh
        // happens.
        if (checked == expanded) return
        checked = expanded

        // The event is emitted before any view is changed.
        toggleEvents.a(Pair(expanded, animate))

        if (expanded) {
            val stateController = this.stateController
            if (stateController != null) {
                // The Lottie icon is only touched when the current state view uses LOTTIE_ICON
                // style.
                val stateView = stateController.getStateView(stateController.currentState)
                if (stateView?.style == MarkIconType.LOTTIE_ICON) {
                    stateController.view.findView<LottieAnimationView>(R.id.lottieIcon).playAnimation()
                }
            }
        } else {
            val stateController = this.stateController
            if (stateController != null) {
                val stateView = stateController.getStateView(stateController.currentState)
                if (stateView?.style == MarkIconType.LOTTIE_ICON) {
                    stateController.view.findView<LottieAnimationView>(R.id.lottieIcon).pauseAnimation()
                    // Progress is reset to 0 so the next play starts from the first frame.
                    stateController.view.findView<LottieAnimationView>(R.id.lottieIcon).progress = 0f
                }
            }
        }

        val panelView = this.stateController?.getStateView(MarkStateId.PANEL) as? CommonNnsPanelView
        panelView?.let { view ->
            val text = if (expanded) uiData.subtitle.expanded else uiData.subtitle.collapsed
            view.viewHolder?.findView<TextView>(R.id.subtitle)?.text = text
            if (expanded) {
                // Marquee is switched on only when the title is already ellipsized; collapsing
                // removes it under the same condition.
                if (view.isTitleEllipsized()) {
                    view.viewHolder?.findView<FocusedTextView>(R.id.title)?.ellipsize = TextUtils.TruncateAt.MARQUEE
                }
            } else {
                if (view.isTitleEllipsized()) {
                    view.viewHolder?.findView<FocusedTextView>(R.id.title)?.ellipsize = null
                }
            }
        }

        // Called last so that all the view changes above are in place before the refresh.
        this.stateController?.refreshCapsule()
    }

    override fun getViewType(): Int {
        // View type 5.
        return 5
    }
}
