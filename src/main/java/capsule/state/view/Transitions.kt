// The animated steps of a capsule's state change, as StateViewController and its state views
// build them: each is a Completable source that completes when its animation ends (a cancelled
// animation ends too) and cancels its animation when disposed.
package capsule.state.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import capsule.state.MarkIconType
import capsule.state.ThemedState
import capsule.state.ViewState
import capsule.style.MarkTextFormatter
import com.airbnb.lottie.LottieAnimationView
import com.xingin.matrix.base.R
import com.xingin.matrix.nns.commonnns.widgets.CommonNnsSweepMaskView
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableObserver
import io.reactivex.CompletableOnSubscribe
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/** Runs [animator] for [emitter]: it completes the emitter at its end, and the emitter's disposal cancels it. */
private fun runFor(emitter: CompletableEmitter, animator: Animator, end: Animator.AnimatorListener = CompletableEndListener(emitter as gp4.d)) {
    animator.addListener(end)
    emitter.setCancellable { animator.cancel() }
    animator.start()
}

private fun together(vararg animators: Animator?) = AnimatorSet().apply { playTogether(animators.filterNotNull()) }

/** The panel's exit before the slogan: its row fades out, a cover slides away to the plain icon. */
class OriginalAction(private val panel: CommonNnsPanelView) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        val e = emitter as gp4.d
        val cover = if (panel.style == MarkIconType.COVER) {
            panel.createCoverSlideAnimator(e, SLIDE_MS)?.apply { addListener(ShowIconOnStartListener(panel)) }
        } else null
        runFor(emitter, together(panel.createFadeOutAnimator(e, FADE_MS, DELAY_MS), cover), DisposeOnEndListener(e, panel))
    }
}

/** The panel's exit before a marquee slogan: its texts fade out at once. */
class MarqueeAction(private val panel: CommonNnsPanelView) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        val e = emitter as gp4.d
        runFor(emitter, panel.createAlphaAnimator(e, FADE_MS, 0f), DisposeOnEndListener(e, panel))
    }
}

/** Sets the alpha of the panel's texts each frame; stops once the transition is disposed. */
class AlphaUpdateListener(private val emitter: gp4.d, private val panel: CommonNnsPanelView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (emitter.isDisposed) return animation.cancel()
        val alpha = animation.animatedValue as Float
        panel.viewHolder?.run { listOf(R.id.title, R.id.divider, R.id.subtitle).forEach { findView(it).alpha = alpha } }
    }
}

/** Sets the alpha of the panel's whole row each frame; stops once the transition is disposed. */
class FadeUpdateListener(private val emitter: gp4.d, private val panel: CommonNnsPanelView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (emitter.isDisposed) return animation.cancel()
        panel.viewHolder?.findViewById<ConstraintLayout>(R.id.normalLayer)?.alpha = animation.animatedValue as Float
    }
}

/** The light slogan's entry: the capsule turns light, the slogan fades in and its text darkens. */
class LightThemeEnterTransition(
    private val reset: () -> Unit,
    private val slogan: SloganStateView,
    private val prevViewState: ViewState,
    private val thisState: ViewState
) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        val e = emitter as gp4.d
        reset()
        slogan.viewHolder?.applyStyle(MarkTextFormatter.capsuleStyle(slogan.layerState, thisState))
        val from = MarkTextFormatter.textColor(prevViewState !is ThemedState || prevViewState.theme == ThemedState.Theme.DARK)
        val to = MarkTextFormatter.textColor(false)
        runFor(emitter, together(SloganStateView.createDefaultAlphaAnimator(slogan, e), slogan.createDelayedColorAnimator(from, to, e)))
    }
}

/** The dark slogan's entry: it fades in over the dark capsule. */
class DarkThemeEnterTransition(private val reset: () -> Unit, private val slogan: SloganStateView) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        reset()
        runFor(emitter, SloganStateView.createDefaultAlphaAnimator(slogan, emitter as gp4.d))
    }
}

/** The marquee slogan's entry: it runs in from the capsule's end while it fades in. */
class MarqueeEnterTransition(private val reset: () -> Unit, private val slogan: SloganStateView) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        reset()
        val row = slogan.viewHolder?.findCachedViewById(R.id.expandLayer) as LinearLayout?
        val runIn = row?.let { ObjectAnimator.ofFloat(it, "translationX", it.width.toFloat(), 0f).setDuration(MARQUEE_MS) }
        runFor(emitter, together(slogan.createAlphaAnimator(emitter as gp4.d), runIn))
    }
}

/** Between the light and the dark slogan: the capsule takes the new theme, the texts change colour. */
class ThemeSwitchTransition(
    private val slogan: SloganStateView,
    private val fromState: ThemedState,
    private val toState: ThemedState,
    private val fromTheme: ThemedState.Theme,
    private val toTheme: ThemedState.Theme
) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        slogan.theme = toTheme
        slogan.viewHolder?.applyStyle(MarkTextFormatter.capsuleStyle(slogan.layerState, toState))
        val from = MarkTextFormatter.textColor(fromTheme == ThemedState.Theme.DARK)
        val to = MarkTextFormatter.textColor(toTheme == ThemedState.Theme.DARK)
        runFor(emitter, slogan.createColorAnimator(from, to, emitter as gp4.d))
    }
}

/**
 * A light band sweeps across the capsule while it goes from the width of the state it leaves to the
 * width of the one it enters; the animator is the controller's slideAnimator.
 */
class CapsuleSweepTransition(
    private val fromView: ImageLayerView,
    private val toView: ImageLayerView,
    private val duration: Long,
    private val delay: Long,
    private val controller: StateViewController
) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        val mask = controller.view.findView<CommonNnsSweepMaskView>(R.id.capsule)
        val fromWidth = fromView.getViewWidth()
        val toWidth = toView.getViewWidth()
        val sweep = ObjectAnimator.ofFloat(mask, "sweepProgress", -1f, 1f).apply {
            duration = this@CapsuleSweepTransition.duration
            startDelay = delay
            addUpdateListener { frame ->
                if (fromWidth > 0 && toWidth > 0) {
                    mask.layoutParams = mask.layoutParams.also { it.width = fromWidth + ((toWidth - fromWidth) * frame.animatedFraction).toInt() }
                }
            }
        }
        controller.slideAnimator = sweep
        runFor(emitter, sweep)
    }
}

/** Before a change: the layer of the state to come starts hidden, unless the current one is the same layer. */
class StateChangeStart(
    private val currentState: ViewState,
    private val controller: StateViewController,
    private val nextState: ViewState
) : gp4.g {
    override fun subscribe(observer: CompletableObserver) {
        observer.onSubscribe(Disposables.empty())
        val next = controller.getStateView(nextState)
        if (next != null && next !== controller.getStateView(currentState)) next.hideLayer()
        observer.onComplete()
    }
}

/** Once the transition is done: the controller is in the new state, and its listener hears it. */
class StateChangeUpdate(private val controller: StateViewController, private val nextState: ViewState) : Action {
    override fun run() {
        controller.currentState = nextState
        controller.onStateChanged?.invoke(nextState)
    }
}

/**
 * When the change ends, done or failed: the layer of the state the controller is in is applied,
 * and the other layer of the change hidden.
 */
class StateChangeFinish(
    private val controller: StateViewController,
    private val nextState: ViewState,
    private val currentStateView: ImageLayerView,
    private val nextStateView: ImageLayerView
) : Action {
    override fun run() {
        val shown = if (controller.currentState == nextState) nextStateView else currentStateView
        val other = if (shown === nextStateView) currentStateView else nextStateView
        if (other !== shown) other.hideLayer()
        shown.applyState(controller.currentState)
    }
}

/** Puts the capsule's animated icon (an asset:/// or a web URL) in its Lottie view; plays it unless noAnim. */
class DynamicIconConsumer(private val controller: StateViewController, private val noAnim: Boolean) : Consumer<String> {
    override fun accept(url: String) {
        val lottie = controller.view.findView<LottieAnimationView>(R.id.lottieIcon)
        if (url.startsWith(ASSET)) lottie.setAnimation(url.removePrefix(ASSET)) else lottie.setAnimationFromUrl(url)
        if (!noAnim) lottie.playAnimation()
    }
}

private const val FADE_MS = 300L
private const val DELAY_MS = 100L
private const val SLIDE_MS = 400L
private const val MARQUEE_MS = 400L
private const val ASSET = "asset:///"
