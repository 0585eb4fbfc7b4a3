/*
 * Listens to the danmaku view: e starts it when isPrepared allows and runs deferred actions, d
 * emits DanmakuAdded, and b accumulates frame timing into the presenter's dropFpsEntity for
 * releaseDanmaku's report.
 */
package app.danmaku.feed

import app.danmaku.feed.DanmakuPresenter.Companion.getViewOf
import danmaku2.DanmakuAction
import matrixlog.MatrixLog

class DanmakuStatusListener(
    private val isPrepared: () -> Boolean,
    private val presenter: DanmakuPresenter,
    private val danmakuEvents: fq4.b<DanmakuAction>
) : pu4.s_2.b {
    override fun e() {
        MatrixLog.log("danmakuView", "danmakuView is Prepared")
        if (isPrepared()) {
            MatrixLog.log("danmakuView", "danmakuView is Prepared then start")
            presenter.getViewOf().o()
        }
        // Posted so the actions that runWhenReady deferred run later on the view's queue; clearing
        // keeps them from running twice.
        presenter.getViewOf().post {
            presenter.pendingActions.forEach { it.run() }
            presenter.pendingActions.clear()
        }
    }

    override fun d(item: qu4.b) {
        danmakuEvents.a(DanmakuAction.DanmakuAdded(item))
    }

    override fun c() {

    }

    override fun a(value: qu4.d?) {

    }

    override fun b(frameTimeMillis: Float, timeMillis: Long, mHost: Long, startTime: Long) {
        val entity = presenter.dropFpsEntity
        // Skips a frame that would overflow the sum; with the default threshold 44, a 50 ms frame
        // counts as slow.
        if (entity.frameTimeSum + frameTimeMillis <= Float.MAX_VALUE) {
            entity.frameTimeSum += frameTimeMillis
            entity.frameCount++

            if (frameTimeMillis > presenter.slowFrameThreshold) {
                entity.slowFrameCount++
            }
        }
    }
}
