/*
 * Handles a failed danmaku send. For a ServerError with code -9401 the typed text is kept in
 * SendDanmakuInputDialog.contentCache under the note id and a login is started from the comment
 * entry point; every error is logged.
 */
package danmaku

import android.text.SpannableStringBuilder
import android.xingin.com.spi.login.ILoginProxy
import com.xingin.matrix.detail.danmaku.ui.SendDanmakuInputDialog
import com.xingin.skynet.utils.ServerError
import com.xingin.spi.service.service
import loginfrom.LoginFrom
import logging.Logger

//弹幕发送失败
class SendDanmakuErrorHandler(private val noteId: String, private val content: String, private val controller: VideoDanmakuInputController) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        if (it is ServerError && it.errorCode == -9401) {
            SendDanmakuInputDialog.contentCache.put(noteId, SpannableStringBuilder(content))
            val loginProxy = ILoginProxy::class.service()
            loginProxy?.login(controller.contextWrapper.context, LoginFrom.COMMENT)
        }
        Logger.logError(it)
    }
}
