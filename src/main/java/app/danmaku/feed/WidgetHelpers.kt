package app.danmaku.feed

import com.xingin.account.AccountManager
import littleview.LittleViewEvent

// The names the widget gives its helpers.
typealias DanmakuViewCallback = DanmakuStatusListener
typealias DanmakuClickListener = ItemTouchListener
typealias SeekToAction = SeekAction
typealias ReportDanmakuAction = ReportClickAction
typealias LeftElementConsumer = LeftIconLoaded
typealias RightElementConsumer = RightIconLoaded
typealias DeleteTrackDataProvider = DanmakuCardFactory
typealias ItemVisibilityObserver = DanmakuOpenCallback
typealias ImageLoadErrorConsumer = ErrorLogger

/** While the video is in its little window the danmaku hide; back from it, they show as the user's switch says. */
class LittleViewObserver(private val controller: VideoFeedDanmakuWidget) : (LittleViewEvent) -> Unit {
    override fun invoke(event: LittleViewEvent) {
        controller.presenter.setDanmakuVisible(!event.shown && AccountManager.getUserInfo().isDanmakuOpened)
    }
}

/** A tap on the report panel around its buttons closes it. */
class ReportWrapperClickConsumer(private val presenter: DanmakuPresenter) : (Unit) -> Unit {
    override fun invoke(click: Unit) {
        presenter.hideDanmakuReportView()
    }
}
