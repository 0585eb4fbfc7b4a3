// Stand-in for the danmaku calls of the app's backend, over the in-memory store (see Backend): a
// video note's danmaku in pages by time, sending (the sent one comes back in the next load) and
// deleting. The signed-in user of the app's account is the session's user.
package backend

import com.xingin.account.AccountManager
import com.xingin.matrix.detail.danmaku.model.api.DanmakuService
import com.xingin.matrix.detail.danmaku.model.entities.DanmakuInfo
import com.xingin.matrix.detail.danmaku.model.entities.SendDanmakuResultBean
import com.xingin.matrix.detail.danmaku.model.entities.VideoFeedDanmaku
import com.xingin.skynet.utils.ServerError
import gp4.s_2
import io.reactivex.Observable
import response.DeleteResult

object DanmakuBackend : DanmakuService {
    /** The server's code for a call that needs a signed-in user. */
    const val NOT_LOGGED_IN = -9401

    private fun danmakuOf(noteId: String) = Backend.store.danmaku.getOrPut(noteId) { mutableListOf() }

    override fun getDanmaku(noteId: String, beginMilSec: Long, pageSeconds: Int, limit: Int): s_2<VideoFeedDanmaku> = call {
        val end = beginMilSec + pageSeconds * 1000L
        val all = danmakuOf(noteId).sortedBy { it.time }
        VideoFeedDanmaku().apply {
            infos = all.filter { it.time in beginMilSec until end }.take(limit).map { copy(it) }
            nextBeginMilSec = if (all.any { it.time >= end }) end else -1
            canDelete = AccountManager.isLogin() && Backend.store.note(noteId)?.user?.id == AccountManager.getUserInfo().userid
        }
    }

    override fun sendDanmaku(noteId: String, content: String, beginTs: Long, beginPlayerId: String, playbackTime: Long,
                             postPlayerId: String): s_2<SendDanmakuResultBean> = call {
        val user = signedIn()
        require(content.isNotBlank()) { "empty danmaku" }
        val danmaku = DanmakuInfo().also {
            it.id = "d${Backend.store.nextDanmakuId++}"
            it.content = content
            it.userId = user
            it.time = playbackTime
        }
        danmakuOf(noteId).add(danmaku)
        SendDanmakuResultBean().apply {
            id = danmaku.id
            this.content = content
        }
    }

    override fun deleteDanmaku(noteId: String, danmakuId: String): s_2<DeleteResult> = call {
        val user = signedIn()
        val list = danmakuOf(noteId)
        val danmaku = list.firstOrNull { it.id == danmakuId } ?: throw IllegalArgumentException("no danmaku $danmakuId")
        require(danmaku.userId == user || Backend.store.note(noteId)?.user?.id == user) { "not yours to delete" }
        list.remove(danmaku)
        DeleteResult().apply { success = true }
    }

    private fun signedIn(): String =
        AccountManager.getUserInfo().userid.ifEmpty { throw ServerError(NOT_LOGGED_IN, "login required") }

    private fun copy(info: DanmakuInfo) = DanmakuInfo().also {
        it.id = info.id
        it.content = info.content
        it.userId = info.userId
        it.time = info.time
    }

    private fun <T : Any> call(block: () -> T): s_2<T> = s_2.from(Observable.fromCallable(block))
}
