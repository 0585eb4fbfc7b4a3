/*
 * Drives a panel whose normal layer holds an icon, a title and an optional subtitle with a
 * divider, all found through the viewHolder container from the base class. applyState lays the
 * layer out for NormalState, sizes it to the icon width and applies the text size; setTitle and
 * setSubtitle then fill in text, width limits and click handling. The animator factories build
 * fade, alpha and cover-slide animators that report to an emitter, and createAction returns
 * OriginalAction or MarqueeAction for themed targets. Methods that look up views do nothing, or
 * return 0 or null, while viewHolder is unset.
 */
package capsule.state.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import as2.MarkIconType
import as2.NormalState
import as2.ReinforceType
import as2.ThemedState
import as2.ViewState
import com.xingin.matrix.base.R
import com.xingin.matrix.nns.commonnns.widgets.CommonNnsSweepMaskView
import com.xingin.matrix.nns.commonnns.widgets.FocusedTextView
import com.xingin.widgets.XYImageView
import fz3.ClickHelper
import fz3.ClickObservables
import gp4.b
import gp4.d
import io.reactivex.internal.functions.Functions
import tp4.v
import ux3.MarkTextFormatter
import y34.ViewVisibilityHelper

class CommonNnsPanelView : ImageLayerView() {

    companion object {
        val defaultIndex: Int = 0
    }

    /**
     * Assigned only by setSubtitle when onClick is given and clickable is true; other calls leave
     * it as it was.
     */
    var subtitleDisposable: v<View>? = null
    /**
     * Set by setTitle: true only for a music title wider than 90dp.
     */
    private var titleEllipsized = false

    fun isTitleEllipsized() = titleEllipsized

    /**
     * The style setter in ImageLayerView accepts only these three values; any other value is
     * logged and the current style is kept.
     */
    override fun getSupportedStyles(): List<MarkIconType> {
        return listOf(MarkIconType.SIMPLE_ICON, MarkIconType.LOTTIE_ICON, MarkIconType.COVER)
    }

    /**
     * Gives an action only when the next state is a ThemedState. ORIGINAL and MARQUEE each get
     * their own action wrapped by b.e; any other reinforce type gives null.
     */
    override fun createAction(nextViewState: ViewState, reinforceType: ReinforceType): b? {
        return when {
            nextViewState !is ThemedState -> null
            reinforceType == ReinforceType.ORIGINAL -> b.e(OriginalAction(this))
            reinforceType == ReinforceType.MARQUEE -> b.e(MarqueeAction(this))
            else -> null
        }
    }

    /**
     * Uses the measured layer width once it is above 0. Before that it estimates the width by
     * measuring text with each view's paint. At density 2, where 12dp is 24px, an icon of 52, a
     * title of 100 and a visible subtitle of 60 give 52 + 100 + (60 + 24) + 24 = 260. Without a
     * viewHolder the result is 0.
     */
    override fun getViewWidth(): Int {
        return viewHolder?.let { viewHolder ->
            if (viewHolder.findViewById<ConstraintLayout>(R.id.normalLayer).width > 0) {
                viewHolder.findViewById<ConstraintLayout>(R.id.normalLayer).width
            } else {
                // Not laid out yet: estimate from icon, text widths and 12dp spacings
                val iconWidth = MarkTextFormatter.iconWidth(layerState, style)
                val titleWidth =
                    viewHolder.findViewById<FocusedTextView>(R.id.title).run {
                        paint.measureText(this.text.toString()).toInt()
                    }
                // A subtitle that is not VISIBLE adds nothing, not even its 12dp gap.
                val subtitleWidth = if (viewHolder.findViewById<TextView>(R.id.subtitle).visibility == View.VISIBLE) {
                    viewHolder.findViewById<TextView>(R.id.subtitle).run {
                        paint.measureText(this.text.toString()).toInt()
                    } + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
                } else {
                    0
                }
                iconWidth + titleWidth + subtitleWidth + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
            }
        } ?: 0
    }
    
    /**
     * Only the normal layer is hidden; nothing happens without a viewHolder or a normalLayer view.
     */
    override fun hideLayer(){
        viewHolder?.let {viewHolder->
            viewHolder.findViewById<ConstraintLayout>(R.id.normalLayer)?.let { ViewVisibilityHelper.hide(it) }
        }
    }

    /**
     * Puts the panel back to its normal look. Every step runs on each call, so it can be repeated
     * after animations have changed the layer.
     */
    override fun applyState(thisState: ViewState) {
        viewHolder?.let { viewHolder ->
            viewHolder.findViewById<CommonNnsSweepMaskView>(R.id.capsule).apply {
                val layoutParams = this.layoutParams
                // Capsule height is fixed at 26dp, which is 78px at density 3.
                layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, Resources.getSystem().displayMetrics).toInt()
                this.layoutParams = layoutParams
            }
            viewHolder.findViewById<ConstraintLayout>(R.id.normalLayer).apply {
                val layoutParams = this.layoutParams as? FrameLayout.LayoutParams
                // Bottom gravity takes effect only when the layer's params are FrameLayout params.
                layoutParams?.gravity = Gravity.BOTTOM
                this.layoutParams = layoutParams
            }
            ViewVisibilityHelper.show(viewHolder.findViewById<ConstraintLayout>(R.id.normalLayer))
            // Full opacity is set on every apply, so the layer is visible whatever alpha it had
            // before.
            viewHolder.findViewById<ConstraintLayout>(R.id.normalLayer).alpha = 1f
            MarkTextFormatter.setConstraintEndToEnd(viewHolder.findViewById<ConstraintLayout>(R.id.normalLayer), null)
            // The end constraint is cleared first, so this fixed icon width decides the layer's
            // size.
            ViewVisibilityHelper.setWidth(viewHolder.findViewById<ConstraintLayout>(R.id.normalLayer), MarkTextFormatter.iconWidth(layerState, style))
            viewHolder.applyLayout(MarkTextFormatter.layoutFor(layerState, NormalState))
            // Uses iconColor(true), the same value that ShowIconOnStartListener passes when an
            // animation starts.
            viewHolder.updateStyle(style, MarkTextFormatter.iconColor(true))
        }
        // Without layerState the text sizes are left unchanged.
        layerState?.let { setTextSize2(it.textSize) }
    }

    /**
     * Builds but does not start an animator from 1 to alpha. Each frame is handled by
     * AlphaUpdateListener, which receives the emitter and this panel.
     */
    fun createAlphaAnimator(
        emitter: d,
        duration: Long,
        alpha: Float
    ): Animator {
        val alphaAnimator = ValueAnimator.ofFloat(1f, alpha).apply {
            addUpdateListener(AlphaUpdateListener(emitter, this@CommonNnsPanelView))
            interpolator = AccelerateDecelerateInterpolator()
            this.duration = duration
        }
        return alphaAnimator
    }

    /**
     * Always animates from 1 to 0 and waits startDelay ms before the first frame. Frames go to
     * FadeUpdateListener.
     */
    fun createFadeOutAnimator(
        emitter: d,
        duration: Long,
        startDelay: Long
    ):Animator {
        val fadeOutAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener(FadeUpdateListener(emitter, this@CommonNnsPanelView))
            interpolator = AccelerateDecelerateInterpolator()
            this.duration = duration
            this.startDelay = startDelay
        }
        return fadeOutAnimator
    }

    /**
     * Slides the cover left by its own width, starting from a 24dp offset. Each frame coef = value
     * / width, which runs from 0 to -1. Alpha is coef + 0.7 until coef passes -0.7, then 0. For a
     * width of 200, a value of -100 gives coef -0.5 and alpha 0.2. Returns null without a
     * viewHolder or a cover view.
     */
    fun createCoverSlideAnimator(
        emitter: d,
        duration: Long
    ): Animator? {
        (viewHolder?.findViewById<XYImageView>(R.id.cover))?.let { view ->
            return ValueAnimator.ofFloat(0f, -view.width.toFloat()).apply {
                addUpdateListener {
                    val coef =
                        (it.animatedValue as Float) / view.width.toFloat()
                    if (coef >= -0.7f) {
                        view.alpha = coef + 0.7f
                    } else {
                        view.alpha = 0f
                    }
                    view.translationX = it.animatedValue as Float + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics)
                    // Only a frame where coef is exactly -1, the end value, calls emitter.a(), and
                    // only while the emitter is not disposed.
                    if (coef == -1f) {
                        if (!emitter.isDisposed) {
                            emitter.a()
                        }
                    }
                }
                this.duration = duration
                interpolator = AccelerateDecelerateInterpolator()
            }
        }
        return null
    }

    /**
     * The listener is replaced first and clickability cleared after, because
     * View.setOnClickListener makes a view clickable again.
     */
    fun disableSubtitleClick() {
        viewHolder?.findViewById<TextView>(R.id.subtitle)?.let { it.setOnClickListener(ClickHelper.wrap(it, null)) }
        viewHolder?.findViewById<TextView>(R.id.subtitle)?.findViewById<TextView>(R.id.subtitle)?.isClickable = false
    }

    /**
     * TextView.textSize takes sp, so size is read as sp on both views.
     */
    fun setTextSize2(size: Float) {
        viewHolder?.let { viewHolder ->
            viewHolder.findViewById<TextView>(R.id.title).textSize = size
            viewHolder.findViewById<TextView>(R.id.subtitle).textSize = size
        }
    }

    /**
     * A null width removes any width limit.
     */
    fun setTitle(title: String, isMusicTitle: Boolean = false, width: Int?) {
        viewHolder?.let { viewHolder ->
            viewHolder.findViewById<FocusedTextView>(R.id.title).text = title
            if (width == null) {
                viewHolder.findViewById<FocusedTextView>(R.id.title).maxWidth = Int.MAX_VALUE
            } else {
                viewHolder.findViewById<FocusedTextView>(R.id.title).maxWidth = width
            }
            // The non-short-circuit and always measures the title. At density 3 a music title must
            // measure over 270px to count as ellipsized.
            titleEllipsized = isMusicTitle and (viewHolder.findViewById<FocusedTextView>(R.id.title)
                .run {
                    paint.measureText(title).toInt() > (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 90f, Resources.getSystem().displayMetrics
                    ).toInt())
                })
            // A long music title gets no ellipsis (null); every other title is truncated at the
            // end.
            viewHolder.findViewById<FocusedTextView>(R.id.title).ellipsize =
                if (titleEllipsized) null else TextUtils.TruncateAt.END
        }
    }

    /**
     * A null maxWidth removes the width limit. With a null onClick the subtitle is made
     * non-clickable. Otherwise clickable chooses between a throttled subscription and a plain
     * listener wrapped by ClickHelper.
     */
    fun setSubtitle(
        subtitle: String,
        @ColorInt color: Int,
        maxWidth: Int? = null,
        clickable: Boolean = false,
        onClick: ((View) -> Unit)? = null
    ) {
        viewHolder?.let { viewHolder ->
            ViewVisibilityHelper.show(viewHolder.findViewById<TextView>(R.id.subtitle))
            ViewVisibilityHelper.show(viewHolder.findViewById<View>(R.id.divider))
            viewHolder.findViewById<TextView>(R.id.subtitle).text = subtitle
            viewHolder.findViewById<TextView>(R.id.subtitle).setTextColor(color)
            if (maxWidth != null) {
                viewHolder.findViewById<TextView>(R.id.subtitle).maxWidth = maxWidth
            } else {
                viewHolder.findViewById<TextView>(R.id.subtitle).maxWidth = Int.MAX_VALUE
            }
            if (onClick != null) {
                if (clickable) {
                    // Clicks throttled to 200 ms
                    subtitleDisposable = ClickObservables.clicks(viewHolder.findViewById<TextView>(R.id.subtitle), 200L).M(
                        { onClick(it) },
                        Functions.emptyConsumer(),
                        Functions.EMPTY_ACTION,
                        Functions.EMPTY_ACTION
                    ) as v<View>
                } else {
                    viewHolder.findViewById<TextView>(R.id.subtitle).let { view ->
                        view.setOnClickListener(ClickHelper.wrap(view, View.OnClickListener { onClick(it) }))
                    }
                }
            } else {
                viewHolder.findViewById<TextView>(R.id.subtitle).isClickable = false
            }
        }
    }

    /**
     * Returns null for every pair of states, so this panel offers no direct transitions.
     */
    override fun createTransition(
        prevViewState: ViewState,
        thisState: ViewState,
        reinforceType: ReinforceType
    ): b? {
        return null
    }

    override fun getSupportedStates(): Array<ViewState> {
        return arrayOf(
            NormalState
        )
    }
}
