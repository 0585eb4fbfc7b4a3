package ki2

import apm.ApmTracker
import com.xingin.matrix.detail.danmaku.model.entities.VideoFeedDanmaku
import io.reactivex.functions.Consumer

/** Reports a danmaku page loaded, the load begun at startTime (ms), for the item at position of a page from source. */
class DanmakuLoadConsumer(private val source: String, private val position: Int, private val startTime: Long) :
    Consumer<VideoFeedDanmaku> {
    override fun accept(page: VideoFeedDanmaku) {
        ApmTracker.report(loadSpan("danmaku_load", source, startTime, "position" to position, "count" to (page.infos?.size ?: 0)))
    }
}

/** Reports a danmaku page load that failed. */
class DanmakuLoadErrorConsumer(private val source: String, private val position: Int, private val startTime: Long) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        ApmTracker.report(loadSpan("danmaku_load", source, startTime, "position" to position).apply {
            success = false
            errorMessage = error.message.orEmpty()
        })
    }
}

/** A danmaku request's span, named key, begun at startTime (ms) and ended now. */
fun loadSpan(key: String, source: String, startTime: Long, vararg attributes: Pair<String, Any?>) =
    ApmTracker.ApmSpan(key, source, mapOf(*attributes), startTime).apply {
        durationMs = System.currentTimeMillis() - startTime
    }
