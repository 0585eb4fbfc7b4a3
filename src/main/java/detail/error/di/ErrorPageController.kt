/*
 * Drives one error row of the detail feed. Each bind stores the ErrorDetail; with no image URL the
 * row is hidden, otherwise it is shown, made accessible, tracked and may start a countdown of
 * countDown seconds. Ticks rewrite the button text and the finish emits a scroll to the next
 * position; clicking the button scrolls at once when a real image URL is set, and the back button
 * stops the countdown and finishes the activity.
 */
package detail.error.di

import android.os.Bundle
import com.xingin.notebase.entities.notedetail.ErrorDetail
import display.DisplayUtils
import gp4.z
import itembinder.ItemController
import javax.inject.Inject
import kotlinx.android.synthetic.main.matrix_detail_feed_error_page.view.*
import pageevent.PageEvent
import pageevent.PageEventType
import pageintent.PageIntent
import payload.FeedPayload
import uiutils.AccessibilityHelper
import uiutils.setLayoutHeight
import uiutils.setLayoutWidth
import uiutils.setMarginBottom
import uiutils.setMarginTop
import viewext.clicks
import viewext.hide
import viewext.hideIf
import viewext.show
import viewext.showIf
import viewext.subscribeWithScope
import wrapper.ContextWrapper

class ErrorPageController : ItemController<ErrorPageView, ErrorPageController, ErrorPageLinker, ErrorDetail>() {

    @Inject
    lateinit var contextWrapper: ContextWrapper
    @Inject
    lateinit var pageIntentImpl: PageIntent
    @Inject
    lateinit var pageEventsObserver: z<PageEvent>

    /**
     * Replaced on every bind, even for other payloads; the click handlers and emitScrollTo read it
     * when they run, so they see the latest detail.
     */
    private var errorDetail = ErrorDetail()
    // 错误页面倒计时
    private var countDownController = CountDownController()

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)

        // Compact mode makes the image 80 dp square with a 12 dp bottom margin and pushes the
        // button 26 dp down.
        if (pageIntentImpl.isCompactMode()) {
            presenter.view.errorPageIv.setLayoutWidth(DisplayUtils.dp2px(presenter.view.context, 80f))
            presenter.view.errorPageIv.setLayoutHeight(DisplayUtils.dp2px(presenter.view.context, 80f))
            presenter.view.errorPageIv.setMarginBottom(DisplayUtils.dp2px(presenter.view.context, 12f))
            presenter.view.errorPageBnt.setMarginTop(DisplayUtils.dp2px(presenter.view.context, 26f))
        }
        // 点击错误页按钮
        presenter.view.errorPageBnt.clicks().subscribeWithScope(this) {
            // An empty URL or the "error_page" marker means no countdown was started, so the click
            // reports an ERROR_PAGE event with the detail instead of scrolling.
            if (errorDetail.errorPageImageUrl.isNotEmpty() && errorDetail.errorPageImageUrl != "error_page") {
                countDownController.stop()
                emitScrollTo()
            } else {
                pageEventsObserver.a(PageEvent(PageEventType.ERROR_PAGE, errorDetail))
            }
        }
        presenter.view.errorPageBackBtn.clicks().subscribeWithScope(this) {
            countDownController.stop()
            contextWrapper.getActivity()?.finish()
        }
    }

    override fun onBindData(data: ErrorDetail, payloads: Any?) {
        this.errorDetail = data

        // Other payloads update errorDetail only, leaving the views and the countdown untouched.
        if (payloads == null || payloads == FeedPayload.WITHOUT_VIDEO) {
            if (data.errorPageImageUrl.isEmpty()) {
                // 没有错误页图片时，重置倒计时并隐藏
                if (!countDownController.isFinished()) {
                    countDownController.stop()
                }
                presenter.view.hide()
            } else {
                presenter.view.show()
                presenter.view.errorPageIv.showIf(data.errorPageImageUrl.isNotEmpty(), ErrorImageBinder(data, presenter))
                AccessibilityHelper.setAccessibilityFlags(presenter.view.errorPageBackBtn, true, true)
                AccessibilityHelper.setAccessibilityFlags(presenter.view, true, true)
                AccessibilityHelper.setAccessibilityFlags(presenter.view.errorPageTv, false, true)
                AccessibilityHelper.setAccessibilityFlags(presenter.view.errorPageBnt, false, true)
                presenter.view.errorPageBnt.isFocusableInTouchMode = true
                presenter.view.errorPageBnt.requestFocus()
                AccessibilityHelper.setDescription(presenter.view, "当前内容无法展示，即将播放下一个视频")
                // The back button hides in compact mode or when the intent asks for it; the next
                // button shows only when next is enabled.
                presenter.view.errorPageBackBtn.hideIf(pageIntentImpl.isBackButtonHidden() || pageIntentImpl.isCompactMode())
                presenter.view.errorPageBnt.showIf(!pageIntentImpl.isNextDisabled(), null)

                // 曝光打点
                ErrorPageTracker.trackErrorPage(pageIntentImpl.source)

                // 页面图片不是 "error_page" 时，启动倒计时
                if (data.errorPageImageUrl != "error_page" && countDownController.isFinished() && !pageIntentImpl.isNextDisabled()) {
                    // Runs only when isFinished is true, so a rebind while a stage is still
                    // pending keeps that countdown instead of restarting it.
                    countDownController.stop()
                    // countDown is in seconds: 5 becomes 5000 ms with no leftover stage, so the
                    // finish handler is called from the whole-second stage itself.
                    countDownController.start(errorDetail.countDown * 1000L, CountDownTickHandler(this), CountDownFinishHandler(this))
                }
            }
        }
    }

    /**
     * Scrolls from this row's position to the one after it; used by both the finish handler and
     * the next button.
     */
    fun emitScrollTo() = pageEventsObserver.a(PageEvent(PageEventType.SCROLL_TO, errorDetail, position(), position() + 1))

    /** A row that scrolls off keeps no countdown, so its end moves no feed the user has moved on. */
    override fun onDetachedFromWindow(position: Int) = countDownController.stop()

    /**
     * Both countdown stages are cancelled before the base detach runs.
     */
    override fun onDetach() {
        presenter.view.showIf(false, null)
        countDownController.stop()
        super.onDetach()
    }
}
