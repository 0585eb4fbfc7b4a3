/*
 * Drives a capsule layer that shows a slogan, an optional title and an arrow inside expandLayer,
 * to the right of the icon area, in a light or dark theme. The theme field is set by
 * createTransition and applyState and read by updateLayout, the shared layout step: it sizes the
 * capsule and expandLayer to 26dp, sets the layer alpha and left margin, and colors the text,
 * arrow and icon. createTransition builds enter transitions only when leaving a PanelState,
 * createFallbackTransition covers switches between the two themed states, and the animator
 * factories feed updateLayout or the slogan and arrow color on each frame.
 */
package capsule.state.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import capsule.state.MarkIconType
import capsule.state.PanelState
import capsule.state.ReinforceType
import capsule.state.ThemedState
import capsule.state.ViewState
import capsule.style.MarkTextFormatter
import com.facebook.drawee.view.SimpleDraweeView
import com.xingin.matrix.base.R
import com.xingin.matrix.nns.commonnns.widgets.CommonNnsSweepMaskView
import com.xingin.widgets.XYImageView
import imageloader.ImageOptions
import viewtransform.ViewTransformUtils
import viewutils.ViewVisibilityHelper

class SloganStateView : ImageLayerView() {
    /**
     * Both themes are listed, so when StateViewController finds a later themed state in this array
     * it reuses this instance instead of building another view.
     */
    override fun getSupportedStates(): Array<ViewState> =
            arrayOf(ThemedState(ThemedState.Theme.LIGHT), ThemedState(ThemedState.Theme.DARK))

    override fun getSupportedStyles(): List<MarkIconType> =
            listOf(MarkIconType.SIMPLE_ICON, MarkIconType.LOTTIE_ICON, MarkIconType.ROTATE_ICON)

    /**
     * Width in pixels is icon area + measured slogan + title (only when visible, plus 4dp) + a
     * fixed 22dp arrow allowance, or 0 without a viewHolder; at density 2 with a 30px icon area, a
     * 120px slogan and a hidden title that is 30 + 120 + 0 + 44 = 194.
     */
    override fun getViewWidth(): Int =
        viewHolder?.run {
            // measureText returns a float, so the fraction is dropped by toInt before the parts
            // are added.
            val maxSlogan = (findCachedViewById(R.id.slogan) as TextView).paint
                    .measureText((findCachedViewById(R.id.slogan) as TextView).text.toString()).toInt()
            // The title only takes space (text plus a 4dp gap) while it is shown
            val maxTitle =
                    if ((findCachedViewById(R.id.useTitleTv) as TextView).visibility == View.VISIBLE) {
                        (findCachedViewById(R.id.useTitleTv) as TextView).paint
                                .measureText((findCachedViewById(R.id.useTitleTv) as TextView).text.toString()).toInt() +
                                TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        4f,
                                        Resources.getSystem().displayMetrics
                                ).toInt()
                    } else 0

            val arrowWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    22f,
                    Resources.getSystem().displayMetrics
            ).toInt()

            MarkTextFormatter.iconAreaWidth(layerState, style) +
                    maxSlogan + maxTitle + arrowWidth
        } ?: 0


    /**
     * When non-null, replaces the theme text color for the icon style only; the slogan and arrow
     * still get the theme color in updateLayout.
     */
    var overrideColor: Int? = null


    /**
     * Starts as DARK until a ThemedState arrives through createTransition or applyState; a
     * non-themed state leaves it unchanged.
     */
    var theme = ThemedState.Theme.DARK


    /**
     * Only expandLayer is hidden; the capsule and icon area keep their state, and nothing happens
     * without a viewHolder.
     */
    override fun hideLayer() {
        viewHolder?.run {
            (findCachedViewById(R.id.expandLayer) as LinearLayout?)?.let { ViewVisibilityHelper.hide(it) }
        }
    }

    @SuppressLint("Recycle")
    override fun createTransition(
            prevViewState: ViewState,
            thisState: ViewState,
            reinforceType: ReinforceType
    ): gp4.b? {
        // Lays the layer out at alpha 0 without auto width and puts the sweep mask back to
        // progress -1 with a redraw; this lambda is handed to each enter transition built below.
        val resetSweepMask: () -> Unit = {
            updateLayout(0f, false)
            viewHolder?.run {
                val sweepMask = findCachedViewById(R.id.capsule) as CommonNnsSweepMaskView?
                sweepMask?.run {
                    sweepProgress = -1f
                    invalidate()
                }
            }
        }
        // Updated before the branch so the LIGHT or DARK choice follows the target state, not the
        // previous one.
        if (thisState is ThemedState) {
            theme = thisState.theme
        }
        // Only a move from PanelState gets an enter transition; any other previous state, or a
        // reinforce type other than ORIGINAL and MARQUEE, returns null, for which
        // StateViewController.buildTransition substitutes a step that calls applyState.
        return when (prevViewState) {
            is PanelState -> {
                when (reinforceType) {
                    ReinforceType.ORIGINAL -> {
                        if (theme == ThemedState.Theme.LIGHT) {
                            // The light variant also receives both states; the dark and marquee
                            // variants get only the reset lambda and this view.
                            gp4.b.e(
                                    LightThemeEnterTransition(
                                            resetSweepMask,
                                            this,
                                            prevViewState,
                                            thisState
                                    )
                            )
                        } else {
                            gp4.b.e(DarkThemeEnterTransition(resetSweepMask, this))
                        }
                    }
                    ReinforceType.MARQUEE -> {
                        gp4.b.e(MarqueeEnterTransition(resetSweepMask, this))
                    }
                    else -> null
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Never supplies an exit action, so the controller falls back to a step that calls hideLayer.
     */
    override fun createAction(nextViewState: ViewState, reinforceType: ReinforceType): gp4.b? {
        return null
    }

    /**
     * Called by the controller when both state keys map to this same instance, which for this view
     * means a switch between its two themed states.
     */
    override fun createFallbackTransition(
            fromState: ViewState,
            toState: ViewState,
            reinforceType: ReinforceType
    ): gp4.b {
        // Both casts require ThemedState; any other state throws ClassCastException here.
        val fromTheme = (fromState as ThemedState).theme
        val toTheme = (toState as ThemedState).theme

        return gp4.b.e(ThemeSwitchTransition(this, fromState, toState, fromTheme, toTheme))
    }

    /**
     * Puts the view straight into the target state: theme first, then capsule style, then a
     * full-opacity layout with auto width.
     */
    override fun applyState(thisState: ViewState) {
        if (thisState is ThemedState) {
            theme = thisState.theme
        }
        viewHolder?.run {
            // Style is skipped without a viewHolder, but updateLayout still runs and applies the
            // text size.
            applyStyle(MarkTextFormatter.capsuleStyle(layerState, ThemedState(theme)))
        }
        updateLayout(1f, true)
    }

    /**
     * alpha goes to expandLayer and autoWidth is passed on to applyIconStyle; the non-null casts
     * throw if the capsule, expandLayer, slogan or arrow view is missing from the holder.
     */
    fun updateLayout(alpha: Float, autoWidth: Boolean) {
        viewHolder?.run {
            val sweepMask = findCachedViewById(R.id.capsule) as CommonNnsSweepMaskView
            val capsuleParams = (findCachedViewById(R.id.capsule) as CommonNnsSweepMaskView).layoutParams
            // Fixed 26dp height; at density 3 that is 78px.
            capsuleParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    26f,
                    Resources.getSystem().displayMetrics
            ).toInt()
            // The params are set back on the view so the changed height takes effect, since
            // assigning layoutParams requests a new layout.
            sweepMask.layoutParams = capsuleParams

            val expandLayer = findCachedViewById(R.id.expandLayer) as LinearLayout
            ViewVisibilityHelper.show(expandLayer)
            expandLayer.alpha = alpha
            // Left margin equals the icon area width so the text starts right after the icon;
            // getViewWidth counts the same width.
            ViewTransformUtils.setLeftMargin(
                    findCachedViewById(R.id.expandLayer) as LinearLayout,
                    MarkTextFormatter.iconAreaWidth(layerState, style)
            )
            (findCachedViewById(R.id.expandLayer) as LinearLayout).run {
                MarkTextFormatter.updateBackground(this, null)
                val expandParams = (findCachedViewById(R.id.expandLayer) as LinearLayout).layoutParams
                expandParams.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        26f,
                        Resources.getSystem().displayMetrics
                ).toInt()
                layoutParams = expandParams
            }

            // The dark theme asks for textColor(true), the light theme for textColor(false);
            // slogan and arrow share the result.
            val svgcColor = MarkTextFormatter.textColor(theme == ThemedState.Theme.DARK)
            (findCachedViewById(R.id.slogan) as TextView).setTextColor(svgcColor)
            (findCachedViewById(R.id.arrow) as XYImageView).setColorFilter(svgcColor)
            // overrideColor, when set, wins for the icon style only.
            applyIconStyle(style, overrideColor ?: svgcColor, autoWidth)

        }

        // Runs outside the viewHolder block, so it is attempted even without a holder, where
        // setSloganTextSize then finds no view and does nothing.
        layerState?.let {
            setSloganTextSize(it.textSize)
        }
    }

    /**
     * Builds but does not start a 0 to 1 animator; each frame calls updateLayout with the current
     * value as alpha, so expandLayer fades in while layout and colors are reapplied. Defaults are
     * 400ms after a 100ms delay.
     */
    fun createAlphaAnimator(
            emitter: gp4.d,
            duration: Long = 400L,
            delay: Long = 100L
    ): ValueAnimator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                this.duration = duration
                startDelay = delay
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { updateLayout(it.animatedValue as Float, true) }
            }

    /**
     * Builds, without starting, an ARGB animator over 400ms with no delay that paints the slogan
     * text and arrow tint on each frame; the icon style is left as it is.
     */
    fun createColorAnimator(startColor: Int, endColor: Int, emitter: gp4.d): ValueAnimator =
            ValueAnimator.ofArgb(startColor, endColor).apply {
                setEvaluator(ArgbEvaluator())
                interpolator = AccelerateDecelerateInterpolator()
                duration = 400L
                addUpdateListener {
                    val color = it.animatedValue as Int
                    viewHolder?.run {
                        (findCachedViewById(R.id.slogan) as TextView).setTextColor(color)
                        (findCachedViewById(R.id.arrow) as XYImageView).setColorFilter(color)
                    }
                }
            }

    /**
     * Same as createColorAnimator but waits 100ms first, the same delay as the createAlphaAnimator
     * default, so color and fade start together.
     */
    fun createDelayedColorAnimator(startColor: Int, endColor: Int, emitter: gp4.d): ValueAnimator =
            ValueAnimator.ofArgb(startColor, endColor).apply {
                setEvaluator(ArgbEvaluator())
                interpolator = AccelerateDecelerateInterpolator()
                duration = 400L
                startDelay = 100L
                addUpdateListener {
                    val color = it.animatedValue as Int
                    viewHolder?.run {
                        (findCachedViewById(R.id.slogan) as TextView).setTextColor(color)
                        (findCachedViewById(R.id.arrow) as XYImageView).setColorFilter(color)
                    }
                }
            }

    /**
     * Shows the arrow; a null or empty argument uses the bundled right-arrow drawable, anything
     * else is loaded as an image with the placeholder color shown while it loads.
     */
    fun setArrowImage(image: String?) {
        viewHolder?.run {
            val arrow = findCachedViewById(R.id.arrow) as XYImageView?
            arrow?.run {
                ViewVisibilityHelper.show(this)
                if (image.isNullOrEmpty()) {
                    (arrow as SimpleDraweeView).setImageResource(R.drawable.arrow_right_center_m)

                } else {
                    loadImage(
                            ImageOptions(
                                    image,
                                    placeHolder = R.color.matrix_common_nns_cover_placeholder_color
                            )
                    )
                }
            }
        }
    }

    /**
     * Shows the slogan and sets its text; getViewWidth measures this text, so its result changes
     * after this call.
     */
    fun setSlogan(sloganString: String) {
        viewHolder?.run {
            val slogan = findCachedViewById(R.id.slogan) as TextView?
            slogan?.run {
                ViewVisibilityHelper.show(this)
                setText(sloganString)
            }
        }
    }

    /**
     * Nothing happens without a viewHolder or a slogan view.
     */
    fun setSloganTextSize(textSize: Float) {
        val slogan = viewHolder?.run { findCachedViewById(R.id.slogan) as TextView? }
        slogan?.textSize = textSize
    }

    /**
     * A null or empty title hides the view, which also drops it and its 4dp gap from getViewWidth;
     * otherwise the text is set, its size matched to layerState and the view shown.
     */
    fun setUseTitle(text: String?) {
        viewHolder?.run {
            val useTitleTv = findCachedViewById(R.id.useTitleTv) as TextView?
            useTitleTv?.run {
                if (text.isNullOrEmpty()) {
                    ViewVisibilityHelper.hide(this)
                } else {
                    setText(text)
                    layerState?.let {
                        textSize = it.textSize
                    }
                    ViewVisibilityHelper.show(this)
                }
            }
        }
    }

    companion object {
        /**
         * Static entry point with the default 400ms duration and 100ms delay.
         */
        @JvmStatic
        fun createDefaultAlphaAnimator(stateView: SloganStateView, emitter: gp4.d): ValueAnimator =
                stateView.createAlphaAnimator(emitter, 400L, 100L)
    }
}
