/*
 * Drives the item that shows either a tip text or a loading animation depending on isLoadMore.
 * Binding stores the data and sizes the view; attaching and detaching pass an EmptyItemShowEvent
 * to the shared subject, and detaching a load-more item also reports how long the scroll-bottom
 * tracker ran. Both lateinit fields must be set before the item attaches.
 */
package detail.item

import android.content.res.Resources
import android.os.SystemClock
import android.util.TypedValue
import animext.LottieViewHelper
import events.EmptyItemShowEvent
import feeddata.EmptyItemData
import itembinder.ItemController
import kotlinx.android.synthetic.main.matrix_note_mix_last_item_tip.view.*
import logging.MatrixLog
import sizeext.ViewTransformUtils
import threads.LightExecutor
import tracker.DetailFeedScrollBottomTracker
import tracker.ScrollBottomDurationTask
import viewext.ViewVisibilityHelper
import java.util.UUID

class EmptyItemController : ItemController<EmptyItemPresenter, EmptyItemController, EmptyItemRouter, EmptyItemData>() {

    lateinit var emptyItemBinderShowSubject: fq4.d<EmptyItemShowEvent>
    lateinit var scrollBottomTracker: DetailFeedScrollBottomTracker

    /**
     * Kept from the last bind so window callbacks know the item's mode; before any bind it is null
     * and attach reports false.
     */
    var currentData: EmptyItemData? = null

    override fun onAttachedToWindow(position: Int) {
        super.onAttachedToWindow(position)
        // Each attach gives the bound data a fresh id.
        currentData?.let {
            it.uuid = UUID.randomUUID().toString()
        }
        emptyItemBinderShowSubject.a(EmptyItemShowEvent(
            currentData?.isLoadMore == true,
            presenter.view,
            position
        ))
    }

    override fun onBindData(data: EmptyItemData, payloads: Any?) {
        currentData = data
        ViewVisibilityHelper.showIf(presenter.view.contentTv, !data.isLoadMore, null)
        LottieViewHelper.showIf(presenter.view.loadingView, data.isLoadMore)
        // Load-more items get 100 dp, others 50 dp, using system display metrics; at density 3
        // that is 300 px or 150 px.
        ViewTransformUtils.trySetHeight(
            presenter.view,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, Resources.getSystem().displayMetrics).toInt()
                .takeIf { data.isLoadMore }
                ?: TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics).toInt()
        )
    }

    override fun onDetachedFromWindow(position: Int) {
        if (currentData?.isLoadMore == true) {
            val tracker = scrollBottomTracker
            // Report the time elapsed since the scroll-bottom tracking started
            if (tracker.startTime != 0L) {
                val duration = SystemClock.uptimeMillis() - tracker.startTime
                tracker.startTime = 0L
                LightExecutor.execute(ScrollBottomDurationTask(duration, tracker))
                val noteId = tracker.noteFeed?.id ?: ""
                MatrixLog.i(
                    "DetailFeedScrollBottomTracker",
                    "duration = $duration, noteId = $noteId, source = ${tracker.source}, position = ${tracker.position}, sessionId = ${tracker.sessionId}, fromSource = ${tracker.fromSource}"
                )
            }
        }
        // Detaching always reports the item as not loading, whatever its mode.
        emptyItemBinderShowSubject.a(EmptyItemShowEvent(
            false,
            presenter.view,
            position
        ))
        super.onDetachedFromWindow(position)
    }
}
