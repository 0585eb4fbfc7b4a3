package danmakurepo

import apm.ApmTracker
import com.xingin.account.AccountManager
import com.xingin.matrix.detail.danmaku.model.entities.DanmakuInfo
import com.xingin.matrix.detail.danmaku.model.entities.SendDanmakuResultBean
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ki2.DanmakuRepository
import ki2.loadSpan

/** Adds a sent danmaku (content at playbackTime ms) to noteId's danmaku in repo, and passes the answer on. */
class SendDanmakuRepoFunction(
    private val content: String,
    private val playbackTime: Long,
    private val repo: DanmakuRepository,
    private val noteId: String
) : Function<SendDanmakuResultBean, SendDanmakuResultBean> {
    override fun apply(result: SendDanmakuResultBean): SendDanmakuResultBean {
        repo.addSent(noteId, DanmakuInfo().also {
            it.id = result.id
            it.content = content
            it.userId = AccountManager.getUserInfo().userid
            it.time = playbackTime
        })
        return result
    }
}

/** Reports a danmaku sent, begun at startTime (ms), from the item at position of a page from source. */
class SendDanmakuNextConsumer(private val source: String, private val position: Int, private val startTime: Long) :
    Consumer<SendDanmakuResultBean> {
    override fun accept(result: SendDanmakuResultBean) {
        ApmTracker.report(loadSpan("danmaku_send", source, startTime, "position" to position))
    }
}

/** Reports a danmaku send that failed. */
class SendDanmakuErrorConsumer(private val source: String, private val position: Int, private val startTime: Long) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        ApmTracker.report(loadSpan("danmaku_send", source, startTime, "position" to position).apply {
            success = false
            errorMessage = error.message.orEmpty()
        })
    }
}
