/*
 * Drives the collect button view. It picks the icon set on load, shows a feed's collected count
 * and state, arranges icon and label for tablet orientation, and announces and shows a tip after a
 * collect result. pageIntentImpl must be assigned before didLoad or updateOrientation runs, or the
 * lateinit access throws.
 */
package detail.feed.collect

import android.content.res.Resources
import android.util.TypedValue
import android.widget.LinearLayout
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.common.collect.DetailFeedCollectBtnView
import com.xingin.xhs.pay.lib.CountFormatter
import device.DeviceFlags
import display.OrientationUtils
import pageintent.PageIntent
import skin.ColorResolver
import tips.TipsHelper
import viewext.ViewVisibilityHelper

/**
 * Presenter for collect button component.
 */
class CollectBtnPresenter(view: DetailFeedCollectBtnView) : BasePresenter<DetailFeedCollectBtnView>(view) {

    lateinit var pageIntentImpl: PageIntent

    override fun didLoad() {
        super.didLoad()
        // Redtube pages get the v5 selector drawable and all others the v2 one; bindFeed later
        // sets the icon's selected state.
        view.collectIV.setImageDrawable(
            if (pageIntentImpl.isRedtube) {
                ColorResolver.resolveDrawable(R.drawable.matrix_video_feed_item_collect_selector_v5)
            } else {
                ColorResolver.resolveDrawable(R.drawable.matrix_video_feed_item_collect_selector_v2)
            }
        )
    }

    fun bindFeed(feed: NoteFeed) {
        val collectedCount = feed.getCollectedCount()
        val textCollected = view.resources.getString(R.string.matrix_video_feed_item_collect)
        // CountFormatter combines the collected count with the localized collect string into the
        // label text.
        view.collectTextView.text = CountFormatter.format(collectedCount, textCollected)
        view.collectIV.isSelected = feed.getCollected()
    }

    fun updateOrientation() {
        // Redtube pages keep their layout as is, and non-tablets are also left unchanged; only
        // tablets are reoriented.
        if (pageIntentImpl.isRedtube) {
            return
        }
        if (DeviceFlags.isTablet) {
            // With isTabletOrientation the current configuration decides; otherwise DeviceFlags
            // decides, and its isTablet check is already known to be true here.
            val isLandscape = if (pageIntentImpl.isTabletOrientation) OrientationUtils.isLandscape(view.context)
            else DeviceFlags.isTablet && DeviceFlags.isLandscape(view.context)
            // Landscape stacks icon and label vertically with a 0dp label margin; portrait puts
            // them side by side with a 4dp margin, converted to pixels with the system display
            // metrics.
            if (isLandscape) {
                view.setOrientation(LinearLayout.VERTICAL)
                ViewVisibilityHelper.setMargin(
                    view.collectTextView,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
                )
            } else {
                view.setOrientation(LinearLayout.HORIZONTAL)
                ViewVisibilityHelper.setMargin(
                    view.collectTextView,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
                )
            }
        }
    }

    fun showCollectResult(isCollected: Boolean, collectedCount: Int) {
        val collected = if (isCollected) "已收藏" else "取消收藏"
        // The accessibility announcement depends only on isCollected, while the tip text depends
        // only on collectedCount.
        view?.announceForAccessibility(collected)
        // A count of 0 or less picks the first prefix and any higher count the second; the number
        // is always appended, so 12 gives the second prefix followed by 12.
        val text = (if (collectedCount <= 0) "收藏" else "已收藏").toString() + collectedCount
        TipsHelper.showTip(view, text)
    }
}
