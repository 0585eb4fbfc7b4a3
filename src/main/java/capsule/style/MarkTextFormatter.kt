package capsule.style

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import capsule.state.CapsuleSettings
import capsule.state.MarkIconType
import capsule.state.MiniState
import capsule.state.PanelState
import capsule.state.ThemedState
import capsule.state.ViewState
import capsule.state.view.CommonNnsPanelView
import capsule.state.view.ImageLayerView
import capsule.state.view.SloganStateView
import capsule.state.view.StateViewController
import color.ColorParser
import markdata.MarkSubtitle

/** How the capsule is painted in a state: its colour and its corner radius (px). */
class CapsuleStyle(@JvmField val background: Int, @JvmField val cornerRadius: Float)

/**
 * The capsule's sizes, colours and texts, as its state views and the mark binders ask for them;
 * several members answer under a second name the callers use.
 */
object MarkTextFormatter {

    /** The icon slot's width: a cover is wider than an icon. */
    @JvmStatic
    fun iconWidth(settings: CapsuleSettings?, style: MarkIconType): Int =
        if (style == MarkIconType.COVER) dp(COVER_DP) else ImageLayerView.iconSize

    @JvmStatic
    fun iconAreaWidth(settings: CapsuleSettings?, style: MarkIconType): Int = iconWidth(settings, style)

    @JvmStatic
    fun getTextMargin(settings: CapsuleSettings?, style: MarkIconType): Int = iconWidth(settings, style)

    /** The light theme's capsule is white, every other state's a dark glass. */
    @JvmStatic
    fun getStateStyle(settings: CapsuleSettings?, state: ViewState): CapsuleStyle =
        CapsuleStyle(
            if (state == ThemedState(ThemedState.Theme.LIGHT)) Color.WHITE else DARK_GLASS,
            dp(if (state == capsule.state.ExpandState) 8f else 13f).toFloat()
        )

    @JvmStatic
    fun layoutFor(settings: CapsuleSettings?, state: ViewState): CapsuleStyle = getStateStyle(settings, state)

    @JvmStatic
    fun capsuleStyle(settings: CapsuleSettings?, state: ViewState): CapsuleStyle = getStateStyle(settings, state)

    /** The icon's colour on a dark capsule (light) or on a light one. */
    @JvmStatic
    fun getIconColor(light: Boolean): Int = if (light) Color.WHITE else DARK_TEXT

    @JvmStatic
    fun iconColor(light: Boolean): Int = getIconColor(light)

    /** The text colour of the dark theme (light text) or of the light one. */
    @JvmStatic
    fun textColor(dark: Boolean): Int = getIconColor(dark)

    /** Sets a layer's background; null clears it. */
    @JvmStatic
    fun updateBackground(view: View, background: Drawable?) {
        view.background = background
    }

    @JvmStatic
    fun applyLayerStyle(view: View, background: Drawable?) = updateBackground(view, background)

    @JvmStatic
    fun setConstraintEndToEnd(view: View, background: Drawable?) = updateBackground(view, background)

    // The layers of a capsule the binders fill.

    @JvmStatic
    fun findPanelView(controller: StateViewController): CommonNnsPanelView? =
        controller.getStateView(PanelState) as? CommonNnsPanelView

    @JvmStatic
    fun findSloganView(controller: StateViewController): SloganStateView? =
        (controller.getStateView(ThemedState(ThemedState.Theme.LIGHT)) ?: controller.getStateView(ThemedState(ThemedState.Theme.DARK)))
            as? SloganStateView

    /** The icon-alone layer. */
    @JvmStatic
    fun findImageLayerView(controller: StateViewController): ImageLayerView? = controller.getStateView(MiniState)

    @JvmStatic
    fun getSubtitleText(info: MarkSubtitle?): String = info?.text.orEmpty()

    /** The subtitle's colour, or a light grey when it names none. */
    @JvmStatic
    fun getSubtitleColor(info: MarkSubtitle?): Int = ColorParser.parse(info?.color, SUBTITLE_GREY)

    @JvmStatic
    fun getText(info: MarkSubtitle?): SpannableStringBuilder = SpannableStringBuilder(getSubtitleText(info))

    @JvmStatic
    fun getTextColor(info: MarkSubtitle?): Int = getSubtitleColor(info)

    private const val COVER_DP = 36f
    private const val DARK_GLASS = 0x66000000
    private const val DARK_TEXT = 0xFF333333.toInt()
    private const val SUBTITLE_GREY = 0xCCFFFFFF.toInt()

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics).toInt()
}
