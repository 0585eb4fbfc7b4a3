/*
 * Stores the block flag from a SetDanmakuBlockEvent on the widget, then shows danmaku only when
 * not blocked and the account has danmaku opened.
 */
package app.danmaku.feed

import com.xingin.account.AccountManager
import danmakublock.SetDanmakuBlockEvent

class DanmakuBlockedCallback(private val controller: VideoFeedDanmakuWidget) :
    (SetDanmakuBlockEvent) -> Unit {
    override fun invoke(event: SetDanmakuBlockEvent) {
        controller.isDanmakuBlocked = event.blocked
        val visible = !controller.isDanmakuBlocked && AccountManager.getUserInfo().isDanmakuOpened()
        controller.presenter.setDanmakuVisible(visible)
    }
}
