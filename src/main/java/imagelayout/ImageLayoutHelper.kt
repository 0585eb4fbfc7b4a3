/*
 * Lays out a note's containers and images on pads and does nothing on other devices.
 * applyContainerLayout picks widths and weights for the note, tablet and offset containers from
 * the device size mode, then sets top margins from the status bar height. applyImageLayout sizes
 * one image. The three LV3 modes fit it into a computed width and the available height through
 * fitImageToScreen. The TINNY, SMALL, LV1 and LV2 modes scale the window width through
 * setSizeByRatio. Both sizing paths overwrite the shared sizes list with the final width and
 * height, and getMaxWidth supplies the fixed width BIG_LV3 uses in both layouts.
 */
package imagelayout

import abconfig.ExperimentHolder
import adaptive.DeviceFlags
import adaptive.DeviceFlags.SizeMode
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.gson.reflect.TypeToken
import com.xingin.matrix.notedetail.imagecontent.imagedisplay.AsyncImageDisplayView
import com.xingin.utils.core.ScreenUtils
import configcenter.ConfigHolder
import imagesize.ImageSizeCalculator
import padmode.PadOrientation
import screen.WindowSizeUtils
import uiutils.StatusBarUtils
import uiutils.ViewLayoutUtils
import viewext.ViewVisibilityHelper

/**
 * Sizes the note's image containers on pads according to the device's size mode.
 */
object ImageLayoutHelper {

    // Width and height last computed for the image
    var sizes: ArrayList<Int> = ArrayList()
    /**
     * Fraction of the window width getMaxWidth uses in landscape before its cap; changing it moves
     * BIG_LV3 layouts in both apply methods.
     */
    var widthRatio: Float = 0.4f

    /**
     * Any of the views may be null: the safe calls skip a null container, while the visibility and
     * margin helpers receive nulls as given.
     */
    fun applyContainerLayout(
        context: Context?,
        containerStub: View?,
        noteContainer: View?,
        tabletContainer: View?,
        offsetWithSplit: View?,
        offsetLv2: View?,
        largeScreenTopOffset: View?,
    ) {
        // Non-pad devices keep whatever layout params the views already have.
        if (!DeviceFlags.isPad) return
        when (DeviceFlags.getSizeMode(context)) {
            SizeMode.MIDDLE_LV3 -> {
                // With the note container at weight 1, this gives a 2:3 weight split against the
                // tablet and offset containers in landscape and 1:1 in portrait.
                val weight = if (PadOrientation.isLandscape()) 0.6666667f else 1.0f
                ViewVisibilityHelper.show(containerStub)
                noteContainer?.layoutParams = LinearLayout.LayoutParams(
                    com.google.protobuf.a.a("Resources.getSystem()", 1, 0).toInt(),
                    com.google.protobuf.a.a("Resources.getSystem()", 1, 56).toInt(),
                    1.0f,
                )
                // In these params, -1 and -2 are LayoutParams.MATCH_PARENT and WRAP_CONTENT.
                tabletContainer?.layoutParams = LinearLayout.LayoutParams(
                    com.google.protobuf.a.a("Resources.getSystem()", 1, 0).toInt(),
                    -1,
                    weight,
                )
                offsetWithSplit?.layoutParams = LinearLayout.LayoutParams(
                    com.google.protobuf.a.a("Resources.getSystem()", 1, 0).toInt(),
                    -2,
                    weight,
                )
                offsetLv2?.layoutParams = LinearLayout.LayoutParams(
                    com.google.protobuf.a.a("Resources.getSystem()", 1, 0).toInt(),
                    -2,
                    weight,
                )
            }
            SizeMode.BIG_LV3 -> {
                // The tablet and offset containers take a fixed width from getMaxWidth with weight
                // 0, so they do not stretch; only the note container, at weight 1, shares leftover
                // space.
                val maxWidth = getMaxWidth(context)
                ViewVisibilityHelper.show(containerStub)
                noteContainer?.layoutParams = LinearLayout.LayoutParams(
                    com.google.protobuf.a.a("Resources.getSystem()", 1, 0).toInt(),
                    com.google.protobuf.a.a("Resources.getSystem()", 1, 56).toInt(),
                    1.0f,
                )
                tabletContainer?.layoutParams = LinearLayout.LayoutParams(maxWidth, -1, 0.0f)
                offsetWithSplit?.layoutParams = LinearLayout.LayoutParams(maxWidth, -2, 0.0f)
                offsetLv2?.layoutParams = LinearLayout.LayoutParams(maxWidth, -2, 0.0f)
            }
            // Same shape as BIG_LV3, but the fixed width is the a.a result for 480 rather than
            // getMaxWidth, so it does not depend on orientation.
            SizeMode.LAGE_LV3 -> {
                ViewVisibilityHelper.show(containerStub)
                noteContainer?.layoutParams = LinearLayout.LayoutParams(
                    com.google.protobuf.a.a("Resources.getSystem()", 1, 0).toInt(),
                    com.google.protobuf.a.a("Resources.getSystem()", 1, 56).toInt(),
                    1.0f,
                )
                tabletContainer?.layoutParams = LinearLayout.LayoutParams(
                    com.google.protobuf.a.a("Resources.getSystem()", 1, 480).toInt(),
                    -1,
                    0.0f,
                )
                offsetWithSplit?.layoutParams = LinearLayout.LayoutParams(
                    com.google.protobuf.a.a("Resources.getSystem()", 1, 480).toInt(),
                    -2,
                    0.0f,
                )
                offsetLv2?.layoutParams = LinearLayout.LayoutParams(
                    com.google.protobuf.a.a("Resources.getSystem()", 1, 480).toInt(),
                    -2,
                    0.0f,
                )
            }
            else -> {
                // Every other size mode hides the stub. The note container wraps its content with
                // weight 0, and the other containers take all leftover width with weight 1.
                ViewVisibilityHelper.hide(containerStub)
                noteContainer?.layoutParams = LinearLayout.LayoutParams(
                    -2,
                    com.google.protobuf.a.a("Resources.getSystem()", 1, 56).toInt(),
                    0.0f,
                )
                tabletContainer?.layoutParams = LinearLayout.LayoutParams(
                    com.google.protobuf.a.a("Resources.getSystem()", 1, 0).toInt(),
                    -1,
                    1.0f,
                )
                offsetWithSplit?.layoutParams = LinearLayout.LayoutParams(
                    com.google.protobuf.a.a("Resources.getSystem()", 1, 0).toInt(),
                    -2,
                    1.0f,
                )
                offsetLv2?.layoutParams = LinearLayout.LayoutParams(
                    com.google.protobuf.a.a("Resources.getSystem()", 1, 0).toInt(),
                    -2,
                    1.0f,
                )
            }
        }
        // Runs for every pad mode. The top offset view gets the status bar height as its margin.
        // The tablet container gets that height plus the a.a result for 56, the same value used as
        // the note container's height.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
        val topMargin = com.google.protobuf.a.a("Resources.getSystem()", 1, 56).toInt() + statusBarHeight
        ViewLayoutUtils.setMarginTop(largeScreenTopOffset, statusBarHeight)
        ViewLayoutUtils.setMarginTop(tabletContainer, topMargin)
    }

    /**
     * Sets the layout params of a single image; an aspect ratio of 0 fills the parent.
     */
    fun applyImageLayout(
        context: Context?,
        aspectRatio: Float,
        layoutParams: LinearLayout.LayoutParams,
        imageView: AsyncImageDisplayView,
    ) {
        if (!DeviceFlags.isPad) return

        // This branch never reads the size mode, so no top margin is changed and sizes keeps its
        // previous value.
        if (aspectRatio == 0.0f) {
            layoutParams.width = -1
            layoutParams.height = -1
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            layoutParams.topMargin = 0
        } else {
            // Window width, not physical screen width, is the base for every mode below.
            val screenWidth = WindowSizeUtils.getWidth(context)
            when (DeviceFlags.getSizeMode(context)) {
                SizeMode.MIDDLE_LV3 -> {
                    applyTopOffset(imageView)
                    // Divides the window width by the total weight from applyContainerLayout,
                    // giving the share of weight 1, then subtracts twice the a.a result for 20. In
                    // portrait, for example, 1200 px gives 1200 / 2 = 600 before the subtraction.
                    fitImageToScreen(
                        layoutParams,
                        (screenWidth / ((if (PadOrientation.isLandscape()) 0.6666667f else 1.0f) + 1.0f)).toInt()
                            - com.google.protobuf.a.a("Resources.getSystem()", 1, 20).toInt() * 2,
                        aspectRatio,
                        imageView,
                    )
                }

                // The image gets the window width left after the getMaxWidth container, less twice
                // the a.a result for 28 in landscape or for 40 in portrait.
                SizeMode.BIG_LV3 -> {
                    applyTopOffset(imageView)
                    fitImageToScreen(
                        layoutParams,
                        screenWidth - getMaxWidth(context) - (
                            if (PadOrientation.isLandscape()) {
                                com.google.protobuf.a.a("Resources.getSystem()", 1, 28)
                            } else {
                                com.google.protobuf.a.a("Resources.getSystem()", 1, 40)
                            }
                        ).toInt() * 2,
                        aspectRatio,
                        imageView,
                    )
                }

                SizeMode.LAGE_LV3 -> {
                    // Unlike the other LV3 modes, uses setTopPadding in both orientations. It
                    // subtracts the 480 container and twice the 40 margin from the window width.
                    setTopPadding(imageView)
                    fitImageToScreen(
                        layoutParams,
                        screenWidth - com.google.protobuf.a.a("Resources.getSystem()", 1, 480).toInt()
                            - com.google.protobuf.a.a("Resources.getSystem()", 1, 40).toInt() * 2,
                        aspectRatio,
                        imageView,
                    )
                }

                // Small modes use the full window width and no top margin.
                SizeMode.TINNY, SizeMode.SMALL -> {
                    ViewLayoutUtils.setMarginTop(imageView, 0)
                    setSizeByRatio(layoutParams, screenWidth, aspectRatio, 1.0f)
                }

                // LV1 modes take 70% of the window width and LV2 modes 60%; all of them get the
                // a.a result for 12 as top margin. The two LV2 branches below differ only in which
                // modes they list.
                SizeMode.MIDDLE_LV1, SizeMode.BIG_LV1, SizeMode.LAGE_LV1 -> {
                    ViewLayoutUtils.setMarginTop(
                        imageView,
                        com.google.protobuf.a.a("Resources.getSystem()", 1, 12).toInt(),
                    )
                    setSizeByRatio(layoutParams, screenWidth, aspectRatio, 0.7f)
                }

                SizeMode.LAGE_LV2 -> {
                    ViewLayoutUtils.setMarginTop(
                        imageView,
                        com.google.protobuf.a.a("Resources.getSystem()", 1, 12).toInt(),
                    )
                    setSizeByRatio(layoutParams, screenWidth, aspectRatio, 0.6f)
                }

                SizeMode.MIDDLE_LV2, SizeMode.BIG_LV2 -> {
                    ViewLayoutUtils.setMarginTop(
                        imageView,
                        com.google.protobuf.a.a("Resources.getSystem()", 1, 12).toInt(),
                    )
                    setSizeByRatio(layoutParams, screenWidth, aspectRatio, 0.6f)
                }

                else -> {}
            }

            // Gravity is set for every non-zero ratio, including modes the when leaves unsized.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    /**
     * Sets a top margin, not padding: half of the status bar height plus the a.a result for 15.
     * For a 50 px status bar and a result of 40, that gives (50 + 40) / 2 = 45.
     */
    fun setTopPadding(view: AsyncImageDisplayView) {
        val offset = com.google.protobuf.a.a("Resources.getSystem()", 1, 15).toInt()
        ViewLayoutUtils.setMarginTop(view, (StatusBarUtils.getStatusBarHeight(view.context) + offset) / 2)
    }

    /**
     * In landscape, sets the margin directly on FrameLayout params and sets gravity to -1. If the
     * view's params are of another type, nothing changes in landscape. Portrait falls back to
     * setTopPadding.
     */
    fun applyTopOffset(view: AsyncImageDisplayView) {
        if (PadOrientation.isLandscape()) {
            val lp = view.layoutParams as? FrameLayout.LayoutParams
            if (lp != null) {
                lp.gravity = -1
                lp.topMargin = StatusBarUtils.getStatusBarHeight(view.context)
                // The params object is changed in place rather than reassigned, so a layout pass
                // is requested explicitly.
                view.requestLayout()
            }
        } else {
            setTopPadding(view)
        }
    }

    /**
     * con is the base width in pixels and scale the fraction of it used. aspectRatio is width over
     * height, so height is width divided by it.
     */
    fun setSizeByRatio(
        layoutParams: LinearLayout.LayoutParams,
        con: Int,
        aspectRatio: Float,
        scale: Float,
    ) {
        val width = (con * scale).toInt()
        layoutParams.width = width
        // The limited height is computed on every call but used only when the
        // fix_pad_long_image_show_bug config is true. Otherwise the height is width / aspectRatio.
        // Example: con 1000, scale 0.6 and ratio 0.5 give width 600 and height 1200.
        val limitedHeight = ImageSizeCalculator.calculateHeight(width, aspectRatio, 2.0f)
        val type = object : TypeToken<Boolean>() {}.type
        val fixLongImage: Boolean = ConfigHolder.config.getValueJustOnceNotNull(
            "fix_pad_long_image_show_bug",
            type,
            false,
        )
        layoutParams.height = if (!fixLongImage) (width / aspectRatio).toInt() else limitedHeight
        sizes = arrayListOf(layoutParams.width, layoutParams.height)
    }

    /**
     * Tries the full available height first. If the width that height implies exceeds the given
     * width, it uses the full width and derives the height instead.
     */
    fun fitImageToScreen(
        layoutParams: LinearLayout.LayoutParams,
        width: Int,
        aspectRatio: Float,
        imageView: AsyncImageDisplayView,
    ) {
        var ratio = aspectRatio
        val availableHeight: Int
        val verticalSpace: Int
        // Landscape takes the window height less the status bar and reserves twice the a.a result
        // for 66. Portrait takes the screen height less the status bar and the a.a result for 56,
        // and reserves the a.a result for 60 once.
        if (PadOrientation.isLandscape()) {
            val context = imageView.context
            availableHeight = WindowSizeUtils.getHeight(context) - StatusBarUtils.getStatusBarHeight(imageView.context)
            verticalSpace = com.google.protobuf.a.a("Resources.getSystem()", 1, 66).toInt() * 2
        } else {
            availableHeight = ScreenUtils.getScreenHeight(imageView.context) -
                StatusBarUtils.getStatusBarHeight(imageView.context) -
                com.google.protobuf.a.a("Resources.getSystem()", 1, 56).toInt()
            verticalSpace = com.google.protobuf.a.a("Resources.getSystem()", 1, 60).toInt()
        }
        val height = availableHeight - verticalSpace

        val type = object : TypeToken<Int>() {}.type
        // The clamp applies only when this experiment value is above 0; the default of 0 leaves
        // the ratio as given.
        val containerOpt: Int = ExperimentHolder.experiment.getValueJustOnce(
            "left_image_container_opt_andr",
            type,
            0,
        )

        // Clamps the ratio between 3:4 and 4:3
        if (containerOpt > 0) {
            if (ratio > 1.3333334f) {
                ratio = 1.3333334f
            } else if (ratio < 0.75f) {
                ratio = 0.75f
            }
        }

        // Example: height 1000 and ratio 1.5 give scaledWidth 1500. With width 1200 that is too
        // wide, so the result is 1200 by 800; with width 1600 it would be 1500 by 1000.
        val scaledWidth = height * ratio
        val maxWidth = width.toFloat()
        if (scaledWidth > maxWidth) {
            layoutParams.width = width
            layoutParams.height = (maxWidth / ratio).toInt()
        } else {
            layoutParams.width = scaledWidth.toInt()
            layoutParams.height = height
        }
        // Overwrites the shared list, so it holds only the most recently sized image.
        sizes = arrayListOf(layoutParams.width, layoutParams.height)
    }

    /**
     * Side padding as a share of screen width: 15% for LV1 modes, 20% for LV2 modes and 0
     * otherwise. For a 2000 px screen, that is 300 or 400.
     */
    fun getPaddingForMode(context: Context?): Int {
        return when (DeviceFlags.getSizeMode(context)) {
            SizeMode.MIDDLE_LV1, SizeMode.BIG_LV1, SizeMode.LAGE_LV1 -> {
                (ScreenUtils.getScreenWidth(context).toFloat() * 0.15f).toInt()
            }
            SizeMode.LAGE_LV2, SizeMode.MIDDLE_LV2, SizeMode.BIG_LV2 -> {
                (ScreenUtils.getScreenWidth(context).toFloat() * 0.2f).toInt()
            }
            else -> 0
        }
    }

    /**
     * In landscape, returns widthRatio times the window width, capped at the a.a result for 375;
     * in portrait, returns that result outright. For example, a 2400 px window gives 960 before
     * the cap.
     */
    fun getMaxWidth(context: Context?): Int {
        var maxWidth: Int
        if (PadOrientation.isLandscape()) {
            maxWidth = (WindowSizeUtils.getWidth(context) * widthRatio).toInt()
            val limit = com.google.protobuf.a.a("Resources.getSystem()", 1, 375).toInt()
            if (maxWidth > limit) {
                maxWidth = limit
            }
        } else {
            maxWidth = com.google.protobuf.a.a("Resources.getSystem()", 1, 375).toInt()
        }
        return maxWidth
    }
}
