/*
 * Re-syncs the danmaku toggle with the account setting each time an item reports Visible; other
 * states and the item index are ignored.
 */
package danmaku

import com.xingin.account.AccountManager
import videostatus.Visible
import videostatus.VisibilityState

class DanmakuVisibilityHandler(private val controller: VideoDanmakuInputController) : Function1<Pair<Int, VisibilityState>, Unit> {

    override fun invoke(p1: Pair<Int, VisibilityState>) {
        if (p1.second == Visible) {
            controller.presenter.setDanmakuEnabled(AccountManager.userInfo.isDanmakuOpened)
        }
    }
}
