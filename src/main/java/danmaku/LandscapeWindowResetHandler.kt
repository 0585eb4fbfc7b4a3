/*
 * Undoes landscape side effects: a VideoLandscapeChangeActivity is set back to immersive, and
 * PlayerGlobalState.landscapeFlag is cleared unless the page intent is itself a landscape page.
 */
package danmaku

import com.xingin.android.redutils.base.XhsActivity
import com.xingin.matrix.detail.activity.VideoLandscapeChangeActivity
import playerstate.PlayerGlobalState
import uiutil.PadUtils

class LandscapeWindowResetHandler(private val activity: XhsActivity, private val controller: VideoDanmakuInputController): Function1<Unit,Unit> {
    override fun invoke(p1: Unit) {
        if (activity is VideoLandscapeChangeActivity) {
            PadUtils.setImmersive(activity.window, true)
        }
        if (!controller.pageIntentImpl.isLandscapePage()) {
            PlayerGlobalState.landscapeFlag = false
        }
    }
}
