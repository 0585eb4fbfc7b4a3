/*
 * Lays out and fills the note's like, collect and comment controls. didLoad first shrinks texts
 * and margins on compact screens, then calls updateLayoutOrientation. When DeviceFlags is enabled,
 * updateLayoutOrientation makes the three control layouts vertical for some size classes and
 * horizontal for the rest; ActivityChangeHandler calls it again after configuration changes.
 * bindLike, bindCollect and bindComment write counts, states and layout text, and bindLike also
 * drives the like animation.
 */
package app.inject.engagebar

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.notedetail.R
import com.xingin.matrix.notedetail.engagebar.EngageBarView
import com.xingin.xhs.pay.lib.CountFormatter
import widgets.LayoutTextHelper
import widgets.ViewTransformUtils
import framework.BasePresenter
import skin.ThemeManager
import config.ThemeSwitch
import views.ViewVisibilityHelper
import device.DeviceFlags
import screen.ScreenChecker
import theme.ColorResolver
import animation.LottieAssets
import loader.LottieLoader
import loader.LottieOptions
import settings.LottieConfigProvider

class EngageBarPresenter constructor(view: EngageBarView) : BasePresenter<EngageBarView>(view) {
    override fun didLoad() {
        super.didLoad()
        // On compact screens the three count labels get a 12dp size, computed from the system
        // display metrics and set in raw pixels (36px at density 3.0). The input hint uses
        // setTextSize(12f), which TextView reads as 12sp, so it follows the user's font scale
        // while the counts do not.
        if (ScreenChecker.isCompact(view.context)) {
            val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics)
            view.findViewById<TextView>(R.id.noteLikeTV).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            view.findViewById<TextView>(R.id.noteCollectTV).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            view.findViewById<TextView>(R.id.noteCommentTV).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            view.findViewById<TextView>(R.id.inputCommentTV).textSize = 12f
            // The 2dp left margin is 6px at density 3.0. When DeviceFlags is enabled,
            // updateLayoutOrientation below sets these same margins to 0dp or 3dp, so the 2dp
            // value survives only while the flag is off.
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt()
            ViewVisibilityHelper.setMarginLeft(view.findViewById<TextView>(R.id.noteLikeTV), margin)
            ViewVisibilityHelper.setMarginLeft(view.findViewById<TextView>(R.id.noteCollectTV), margin)
            ViewVisibilityHelper.setMarginLeft(view.findViewById<TextView>(R.id.noteCommentTV), margin)
            val noteCollectLayout = view.findViewById<LinearLayout>(R.id.noteCollectLayout)
            // The cast expects the collect layout's parent to give MarginLayoutParams. Reassigning
            // layoutParams requests a layout with the zeroed side margins, and
            // updateLayoutOrientation never touches these margins.
            val params = noteCollectLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = 0
            params.rightMargin = 0
            noteCollectLayout.layoutParams = params
        }
        // Runs last so that, with DeviceFlags enabled, its margins and paddings replace the
        // compact ones set above.
        updateLayoutOrientation()
    }

    fun updateLayoutOrientation() {
        // With DeviceFlags disabled the method returns before touching anything. This leaves the
        // inflated layout plus any compact adjustments from didLoad.
        if (!DeviceFlags.isEnabled) return
        view.findViewById<EngageBarView>(R.id.engageBarLayout).background = ColorResolver.getDrawable(R.color.xhsTheme_colorWhite)
        // 缩放样式
        val context = view.context
        val size = DeviceFlags.sizeOf(context)
        // These are the size classes that get the vertical layout: TINNY alone, or TINNY,
        // MIDDLE_LV3 and BIG_LV3 when ThemeSwitch is enabled. For example, a MIDDLE_LV3 device is
        // vertical with the switch on and horizontal with it off.
        val tinyScaleSize =
                if (ThemeSwitch.isEnabled()) listOf(
                        DeviceFlags.Size.TINNY,
                        DeviceFlags.Size.MIDDLE_LV3,
                        DeviceFlags.Size.BIG_LV3
                ) else listOf(DeviceFlags.Size.TINNY)
        // Both branches set the same properties: three orientations, two paddings, three label
        // margins and four animation margins. A later call after a configuration change therefore
        // fully replaces the other branch's values. A property set in only one branch would keep
        // its stale value when the size class changes.
        if (tinyScaleSize.contains(size)) {
            getNoteLikeLayout().orientation = LinearLayout.VERTICAL

            val noteCollectLayout = view.findViewById<LinearLayout>(R.id.noteCollectLayout)
            noteCollectLayout.orientation = LinearLayout.VERTICAL
            // The vertical padding is 5dp left and right and 0 top and bottom, so the sides are
            // 15px at density 3.0.
            noteCollectLayout.setPadding(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
            )
            val noteCommentLayout = view.findViewById<LinearLayout>(R.id.noteCommentLayout)
            noteCommentLayout.orientation = LinearLayout.VERTICAL
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt()
            noteCommentLayout.setPadding(
                    padding,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
            )
            // Label left margins drop to 0dp here, against 3dp in the horizontal branch. At
            // density 2.75, 3dp is 8.25px, which toInt truncates to 8px.
            ViewVisibilityHelper.setMarginLeft(
                    view.findViewById<TextView>(R.id.noteLikeTV),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
            )
            ViewVisibilityHelper.setMarginLeft(
                    view.findViewById<TextView>(R.id.noteCollectTV),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
            )
            ViewVisibilityHelper.setMarginLeft(
                    view.findViewById<TextView>(R.id.noteCommentTV),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
            )

            // The like animation view gets negative margins of -120dp top, -10dp bottom and -40dp
            // on each side. The horizontal branch resets them to 0dp, 2dp, -50dp and -50dp.
            val lottieLikeView = view.findViewById<LottieAnimationView>(R.id.noteLikeAnimView)
            ViewTransformUtils.setMarginTop(
                    lottieLikeView,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -120f, Resources.getSystem().displayMetrics).toInt()
            )
            ViewTransformUtils.setMarginBottom(
                    lottieLikeView,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -10f, Resources.getSystem().displayMetrics).toInt()
            )
            ViewVisibilityHelper.setMarginLeft(
                    lottieLikeView,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -40f, Resources.getSystem().displayMetrics).toInt()
            )
            ViewVisibilityHelper.setMarginRight(
                    lottieLikeView,
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            -40f,
                            Resources.getSystem().displayMetrics
                    ).toInt()
            )
            return
        } else {
            // 横向排列
            getNoteLikeLayout().orientation = LinearLayout.HORIZONTAL

            val noteCollectLayout = view.findViewById<LinearLayout>(R.id.noteCollectLayout)
            noteCollectLayout.orientation = LinearLayout.HORIZONTAL
            // The horizontal branch swaps the padding axes: 0dp at the sides and 5dp top and
            // bottom.
            noteCollectLayout.setPadding(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt()
            )
            val noteCommentLayout = view.findViewById<LinearLayout>(R.id.noteCommentLayout)
            noteCommentLayout.orientation = LinearLayout.HORIZONTAL
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
            noteCommentLayout.setPadding(
                    padding,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt()
            )
            ViewVisibilityHelper.setMarginLeft(
                    view.findViewById<TextView>(R.id.noteLikeTV),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).toInt()
            )
            ViewVisibilityHelper.setMarginLeft(
                    view.findViewById<TextView>(R.id.noteCollectTV),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).toInt()
            )
            ViewVisibilityHelper.setMarginLeft(
                    view.findViewById<TextView>(R.id.noteCommentTV),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).toInt()
            )
            // 重置点赞动画的位置
            val lottieLikeView = view.findViewById<LottieAnimationView>(R.id.noteLikeAnimView)
            ViewTransformUtils.setMarginTop(
                    lottieLikeView,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
            )
            ViewTransformUtils.setMarginBottom(
                    lottieLikeView,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt()
            )
            ViewVisibilityHelper.setMarginLeft(
                    lottieLikeView,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -50f, Resources.getSystem().displayMetrics).toInt()
            )

            ViewVisibilityHelper.setMarginRight(
                    lottieLikeView,
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            -50f,
                            Resources.getSystem().displayMetrics
                    ).toInt()
            )
            return
        }
    }

    /**
     * The liked parameter selects the path: true plays the like animation, false hands the feed to
     * setEngageLikeView. The count text and layout text are rewritten from feed either way.
     */
    fun bindLike(feed: NoteFeed, liked: Boolean) {
        val likedCount = feed.likedCount
        // A count of zero or less shows the like label from resources instead of a number. For
        // example, 0 shows the label and 1234 shows CountFormatter's output.
        val likedCountString = when {
            likedCount > 0 -> CountFormatter.format(likedCount)
            else -> view.context.resources.getText(R.string.matrix_video_feed_item_like)
        }
        view.setEngageLikeText(likedCountString)
        if (liked) {
            // The animation is picked by the current theme mode and feed.liked, not by the liked
            // parameter.
            val race = feed.getSingleLikeLottieByState(ThemeManager.currentMode(), feed.liked)
            val likeView = (view.findViewById<LottieAnimationView>(R.id.noteLikeAnimView)).also {
                it.imageAssetsFolder = "anim/engage"
                it.setSelected(!feed.liked)
            }
            // When LottieAssets.isValid accepts race, it is played, and the ?.let also skips a
            // null race. Otherwise the default loader fills likeView with the options from
            // LottieConfigProvider, cast to LottieOptions, which throws if they are another type.
            if (LottieAssets.isValid(race)) {
                race?.let { view.playLikeLottie(it, true) }
            } else {
                LottieLoader.Default.instance.load(likeView.context, likeView, LottieConfigProvider.config().options as LottieOptions)
            }
        } else {
            view.setEngageLikeView(feed)
        }
        // The layout text uses the raw count, not the formatted string. A liked note with 1234
        // likes gives "已点赞 1234", and an unliked one with 0 gives "点赞 0".
        LayoutTextHelper.setLayoutText(view.findViewById<LinearLayout>(R.id.noteLikeLayout), "${if (feed.liked) {
            "已"
        } else {
            ""
        }}点赞 ${feed.likedCount}")
    }

    /**
     * Follows the same pattern as bindLike for the collect control, but is driven by the passed
     * count and flag rather than a feed. For example, collected with 5 gives the formatted count
     * and the layout text "已收藏 5".
     */
    fun bindCollect(collectedCount: Long, collected: Boolean) {
        val collectedCountString = when {
            collectedCount > 0 -> CountFormatter.format(collectedCount)
            else -> view.context.getResources().getText(R.string.matrix_video_feed_item_collect)
        }
        view.setEngageCollectText(collectedCountString)
        view.setEngageCollectView(collected)
        LayoutTextHelper.setLayoutText(view.findViewById<LinearLayout>(R.id.noteCollectLayout), "${if (collected) "已" else ""}收藏 $collectedCount")
    }

    /**
     * Only the count text changes; no state view or layout text is set here. Counts of 0 or less
     * show the comment label.
     */
    fun bindComment(commentCount: Long) {
        val commentCountString = when {
            commentCount > 0 -> CountFormatter.format(commentCount)
            else -> view.context.resources.getText(R.string.matrix_video_feed_item_comment)
        }
        view.setEngageCommentCountText(commentCountString)
    }
    /**
     * Looks the like layout up on every call instead of caching it.
     */
    fun getNoteLikeLayout() = view.findViewById<LinearLayout>(R.id.noteLikeLayout)
}
