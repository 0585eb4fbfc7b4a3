/*
 * Of each page status pair only a Resumed status matters: it sets danmaku visibility from the
 * account's danmaku-opened setting, and the int goes unused.
 */
package app.danmaku.feed

import com.xingin.account.AccountManager
import videostatus.FeedVideoViewStatus

class DanmakuOpenCallback(private val controller: VideoFeedDanmakuWidget) :
    (Pair<Int, FeedVideoViewStatus>) -> Unit {
    override fun invoke(pair: Pair<Int, FeedVideoViewStatus>) {
        val status = pair.second
        if (status == FeedVideoViewStatus.Resumed) {
            val visible = AccountManager.getUserInfo().isDanmakuOpened()
            controller.presenter.setDanmakuVisible(visible)
        }
    }
}
