package app.danmaku.feed

import app.danmaku.feed.DanmakuPresenter.Companion.getViewOf

/**
 * Captures a fixed start time so the seek can be deferred, for example via runWhenReady.
 */
class SeekAction(private val presenter: DanmakuPresenter, private val startTime: Long) : () ->Unit {
    override fun invoke() {
        presenter.getViewOf().n(startTime)
    }
}
