/*
 * Resolves the colors of a commodity card from optional server color strings. Where no string is
 * used, it falls back to resource colors that differ for video and image cards. bindColors must
 * run first to fill the four stored colors. The resolve methods then return those colors, or, when
 * isDarkTheme is true, colors from couponActivity with the stored color as the default. pickColor
 * chooses the light or dark string from ThemeManager's current mode.
 */
package app.textspan

import colorutil.ColorParser
import com.xingin.bzutils.R
import com.xingin.entities.followfeed.BasicColorInfo
import com.xingin.entities.followfeed.CouponActivity
import skin.ColorResolver
import theme.ThemeManager

class CommodityCardColors {
    var bgColor = 0

    /**
     * Public so callers can replace it. Its color strings only matter to the resolve methods when
     * isDarkTheme is true.
     */
    @JvmField
    var couponActivity: CouponActivity = CouponActivity()
    var priceLineColor = 0
    var subTitleColor = 0
    var titleColor = 0
    fun bindColors(isVideo: Boolean, basicColorInfo: BasicColorInfo?) {
        // Without server colors, every field takes its resource color, chosen by isVideo.
        if (basicColorInfo == null) {
            bgColor = if (isVideo) ColorResolver.getColor(R.color.matrix_commodity_card_video_bg) else ColorResolver.getColor(R.color.matrix_commodity_card_image_bg)
            titleColor = if (isVideo) ColorResolver.getColor(R.color.matrix_commodity_card_video_main_title) else ColorResolver.getColor(R.color.matrix_commodity_card_image_main_title)
            subTitleColor = if (isVideo) ColorResolver.getColor(R.color.matrix_commodity_card_video_sub_title) else ColorResolver.getColor(R.color.matrix_commodity_card_image_sub_title)
            priceLineColor = if (isVideo) ColorResolver.getColor(R.color.matrix_commodity_card_video_lineate) else ColorResolver.getColor(R.color.matrix_commodity_card_image_lineate)
            return
        }
        // Each color uses the theme-matching string from basicColorInfo, with the isVideo resource
        // color passed to ColorParser as the default.
        bgColor = pickColor(basicColorInfo.bgColorOfLight, basicColorInfo.bgColorOfDark, if (isVideo) ColorResolver.getColor(R.color.matrix_commodity_card_video_bg) else ColorResolver.getColor(R.color.matrix_commodity_card_image_bg))
        titleColor = pickColor(basicColorInfo.titleColorOfLight, basicColorInfo.titleColorOfDark, if (isVideo) ColorResolver.getColor(R.color.matrix_commodity_card_video_main_title) else ColorResolver.getColor(R.color.matrix_commodity_card_image_main_title))
        subTitleColor = pickColor(basicColorInfo.subTitleColorOfLight, basicColorInfo.subTitleColorOfDark, if (isVideo) ColorResolver.getColor(R.color.matrix_commodity_card_video_sub_title) else ColorResolver.getColor(R.color.matrix_commodity_card_image_sub_title))
        priceLineColor = pickColor(basicColorInfo.originalPriceColorOfLight, basicColorInfo.originalPriceColorOfDark, if (isVideo) ColorResolver.getColor(R.color.matrix_commodity_card_video_lineate) else ColorResolver.getColor(R.color.matrix_commodity_card_image_lineate))
    }

    fun pickColor(light: String?, dark: String?, defaultColor: Int): Int {
        // The branch follows ThemeManager.isLightMode rather than any caller flag, so isDarkTheme
        // in the resolve methods only decides whether the coupon strings are consulted.
        return if (!ThemeManager.isLightMode()) {
            ColorParser.parseColor(dark, defaultColor)
        } else {
            ColorParser.parseColor(light, defaultColor)
        }
    }

    fun resolveBgColor(isDarkTheme: Boolean): Int {
        // With isDarkTheme false, the bound color is returned unchanged. With true,
        // couponActivity's strings and the bound color go to pickColor. The other three resolve
        // methods follow the same pattern.
        return if (isDarkTheme) pickColor(couponActivity.cardColorLight, couponActivity.cardColorDark, bgColor) else bgColor
    }

    fun resolvePriceLineColor(isDarkTheme: Boolean): Int {
        return if (isDarkTheme) pickColor(couponActivity.originalPriceColorOfLight, couponActivity.originalPriceColorOfDark, priceLineColor) else priceLineColor
    }

    fun resolveSubTitleColor(isDarkTheme: Boolean): Int {
        return if (isDarkTheme) pickColor(couponActivity.subTitleColorLight, couponActivity.subTitleColorDark, subTitleColor) else subTitleColor
    }

    fun resolveTitleColor(isDarkTheme: Boolean): Int {
        return if (isDarkTheme) pickColor(couponActivity.titleColorLight, couponActivity.titleColorDark, titleColor) else titleColor
    }
}
