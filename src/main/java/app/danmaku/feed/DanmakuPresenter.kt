package app.danmaku.feed

import android.view.View
import android.widget.TextView
import apm.ApmTracker
import com.xingin.matrix.detail.feed.R
import danmakustats.DanmakuStats
import fps.DropFpsEntity
import fps.DropFpsReport
import framework.BasePresenter
import matrixlog.MatrixLog
import viewext.ViewVisibilityHelper

/**
 * 弹幕事件处理
 */
class DanmakuPresenter(view: DanmakuWidgetView) : BasePresenter<DanmakuWidgetView>(view) {

    lateinit var reportViewWrapper: View

    val itemSubject = fq4.d<qu4.b>()
    val activeItemSubject = fq4.d<qu4.b>()

    lateinit var danmakuRender: ru4.d
    lateinit var danmakuStats: DanmakuStats


    // 刷新率统计
    var targetFps = 60f
    /**
     * targetFps is copied into the entity only at resetDropFps, so changes apply from the next
     * session. This threshold is read on every frame.
     */
    var slowFrameThreshold = 44f
    val dropFpsEntity = DropFpsEntity()

    // view未准备好时的动作，准备好后执行
    val pendingActions = arrayListOf<Runnable>()

    /**
     * Runs now if the view reports ready. Otherwise the action is queued until the prepared
     * callback drains the list in order.
     */
    fun runWhenViewReady(action: () -> Unit) {
        if (view.i()) {
            action.invoke()
        } else {
            pendingActions.add(Runnable { action.invoke() })
        }
    }

    fun hideDanmakuReportView() {
        // Returns early if the report view was never assigned, since reading an uninitialized
        // lateinit throws.
        if (!this::reportViewWrapper.isInitialized) return
        reportViewWrapper.findViewById<TextView>(R.id.matrix_danmaku_report_content).text = ""
        ViewVisibilityHelper.hide(reportViewWrapper)
    }

    fun release() {
        if (!view.i()) return
        MatrixLog.log("danmakuView", "danmakuRelease ~~")
        // Reports only with a non-empty tag, a positive id and at least one frame, so neither
        // division hits zero. Example: sum 1600 over 100 frames with 20 slow gives a 16 ms average
        // and a 0.2 slow ratio.
        val entity = dropFpsEntity.takeIf { it.frameTimeSum != 0f && it.frameCount != 0 && it.tag.length > 0 && it.id > 0 }
        entity?.let {
            ApmTracker.report(
                DropFpsReport(
                    it.tag,
                    it.id,
                    it.frameTimeSum / it.frameCount,
                    it.targetFps,
                    it.slowFrameCount.toDouble() / it.frameCount,
                )
            )
        }

        // Counters are zeroed on every release that passes the check, so the next session starts
        // fresh.
        resetDropFps("", 0)
        view.clear()
        view.m()
    }

    fun resumeDanmaku() {
        view.takeIf { it.i() }?.k()
    }

    fun resetDropFps(tag: String, id: Int) {
        dropFpsEntity.apply {
            this.tag = tag
            this.id = id
            this.targetFps = this@DanmakuPresenter.targetFps
            this.frameTimeSum = 0f
            this.frameCount = 0
            this.slowFrameCount = 0
        }
    }

    fun setDanmakuVisible(visible: Boolean) {
        if (visible) {
            view.j = true
            view.q = false
            view.c?.f(null)
        } else {
            view.f()
        }
    }

    fun setDanmakuPlaying(playing: Boolean, startSeek: Long?, visible: Boolean) {
        if (playing) {
            view.j = true
            view.q = false
            view.c?.f(startSeek)
            // Seeks only for a positive start. Null or 0 leaves the position alone.
            startSeek?.takeIf { it > 0 }?.let {
                view.n(it)
            }
            // Posted to the view's queue, so resume runs after this call returns.
            if (visible) view.post { resumeDanmaku() }
        } else {
            view.f()
            // The hide is posted, so it runs after this call returns.
            view.post { hideDanmakuReportView() }
        }
    }

    companion object {
        fun DanmakuPresenter.getViewOf() = view
    }
}
