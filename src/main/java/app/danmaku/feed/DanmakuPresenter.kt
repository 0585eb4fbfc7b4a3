package app.danmaku.feed

import android.view.View
import android.widget.TextView
import apm.ApmTracker
import com.uber.autodispose.b0
import com.xingin.matrix.detail.feed.R
import danmakustats.DanmakuStats
import fps.DropFpsEntity
import fps.DropFpsReport
import framework.BasePresenter
import io.reactivex.CompletableSource
import io.reactivex.subjects.BehaviorSubject
import matrixlog.MatrixLog
import parser.VideoFeedDanmakuParser
import viewext.ViewVisibilityHelper

/**
 * 弹幕事件处理
 */
class DanmakuPresenter(view: DanmakuWidgetView) : BasePresenter<DanmakuWidgetView>(view), b0 {

    lateinit var reportViewWrapper: View

    /** The report panel once it is made; setting it sets reportViewWrapper. */
    var reportWrapper: View?
        get() = if (this::reportViewWrapper.isInitialized) reportViewWrapper else null
        set(value) {
            value?.let { reportViewWrapper = it }
        }

    /** Delete clicks on the report panel, with the danmaku. */
    val showReportClickable = fq4.d<qu4.b>()
    /** Report clicks on the report panel, with the danmaku. */
    val postStatusClickable = fq4.d<qu4.b>()

    val itemSubject = fq4.d<qu4.b>()
    val activeItemSubject = fq4.d<qu4.b>()

    var danmakuContext: ru4.d? = null
    var parser: VideoFeedDanmakuParser? = null
    /** The items the current parser made from the note's danmaku. */
    val loadedItems: MutableList<qu4.b>
        get() = parser?.items ?: mutableListOf()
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
    fun runWhenReady(action: () -> Unit) {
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

    fun releaseDanmaku() {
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

    fun pauseDanmaku() {
        view.pause()
    }

    /**
     * Shows the danmaku from startSeek (ms) when visible, playing unless paused, or hides them,
     * once the view is ready.
     */
    fun updateDanmakuState(visible: Boolean, startSeek: Long?, paused: Boolean) {
        runWhenReady { setDanmakuPlaying(visible, startSeek, !paused) }
    }

    /** Drops what the view was to do and the report panel's content, before another note's danmaku. */
    fun resetDanmaku() {
        pendingActions.clear()
        hideDanmakuReportView()
    }

    /** Reports the danmaku of noteId loaded: count of them. */
    fun trackDanmakuLoad(noteId: String, count: Int) {
        ApmTracker.report(ApmTracker.ApmSpan("danmaku_show", noteId, mapOf("count" to count), System.currentTimeMillis()))
    }

    private val loaded = BehaviorSubject.create<Boolean>()

    override fun didLoad() {
        super.didLoad()
        loaded.onNext(true)
    }

    override fun willUnload() {
        loaded.onNext(false)
        super.willUnload()
    }

    /** Subscriptions bound to the presenter end when its unit detaches. */
    override fun requestScope(): CompletableSource = loaded.filter { !it }.firstElement().ignoreElement()

    companion object {
        fun DanmakuPresenter.getViewOf() = view
    }
}
