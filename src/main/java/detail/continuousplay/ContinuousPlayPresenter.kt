/*
 * Shows the continuous-play state on the button. didLoad paints the initial state without forcing
 * a tip, and the interactor calls updateContinuousState(true) after each tap. Each update picks
 * the open or closed icon and may show a matching tip. When the feature is off, it resets two
 * LonglinkHelper fields. It then sets looping on the video player found in the same view tree.
 */
package detail.continuousplay

import binding.ViewVisibilityHelper
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.video.player.VideoItemPlayerView
import com.xingin.matrix.detail.item.video.playnext.VideoContinuousPlayView
import linker.BasePresenter
import app.textspan.LonglinkHelper
import storage.LocalStore
import toast.ToastUtils

class ContinuousPlayPresenter constructor(view: VideoContinuousPlayView) :
    BasePresenter<VideoContinuousPlayView>(view) {
    override fun didLoad() {
        super.didLoad()
        updateContinuousState(false)
        ViewVisibilityHelper.refresh(view)
    }

    fun updateContinuousState(isClick: Boolean) {
        val isEnabled = LonglinkHelper.isContinuousPlayEnabled()
        view.setImageResource(
            if (isEnabled) R.drawable.matrix_continuous_play_open
            else R.drawable.matrix_continuous_play_close
        )
        // A tip shows on every tap, but on load only while "continuous_play_toast_first_show" is
        // true; the flag is then cleared, so the load-time tip appears at most once.
        if (
            isClick ||
            LocalStore.getDefault().getBoolean("continuous_play_toast_first_show", false)
        ) {
            LocalStore.getDefault().putBoolean("continuous_play_toast_first_show", false)
            ToastUtils.newToastText(
                if (isEnabled) R.string.martix_continuous_play_open_tip
                else R.string.martix_continuous_play_close_tip
            )
        }
        // When continuous play is off, LonglinkHelper.debugEnabled is cleared and pendingState is
        // set to -1.
        if (!isEnabled) {
            LonglinkHelper.debugEnabled = false
            LonglinkHelper.pendingState = -1
        }
        // The player is looked up from the root view, so the button and the player must share a
        // view tree; if it is not found, looping stays unchanged.
        val videoPlayerViewV2 =
            view.rootView.findViewById<VideoItemPlayerView?>(R.id.videoViewV2Wrapper)
        // The player loops the current video while continuous play is off
        videoPlayerViewV2?.videoViewV2?.player?.setLooping(!isEnabled)
    }
}
