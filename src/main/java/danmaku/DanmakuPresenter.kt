/*
 * Applies the danmaku on/off setting to the signed-in user's info and to the player's toggle and
 * danmaku views. It also reads the current playback position for the controller.
 */
package danmaku

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import com.xingin.account.AccountManager
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.video.player.VideoItemPlayerView
import extensions.showIf
import framework.BasePresenter
import videoplayer.VideoPositionUtils

/**
 * 弹幕能力
 */
class DanmakuPresenter(view: View) : BasePresenter<View>(view) {


    /**
     * Looked up on every call. The layout must contain videoViewV2Wrapper, or reading videoViewV2
     * fails.
     */
    fun getPlaybackPosition(): Long {
        val videoViewV2Wrapper = view.findViewById<VideoItemPlayerView>(R.id.videoViewV2Wrapper)
        return VideoPositionUtils.getCurrentPosition(videoViewV2Wrapper.videoViewV2)
    }

    fun setDanmakuEnabled(set: Boolean) {
        // Writes the account flag only when it differs from the requested state.
        if (AccountManager.getUserInfo().isDanmakuOpened != set)
            AccountManager.getUserInfo().isDanmakuOpened = set;

        // Each lookup is null-safe, so a layout missing a view skips it. Both the portrait and the
        // landscape toggles are updated.
        view.findViewById<ImageView>(R.id.danmakuCb)?.isSelected = set
        view.findViewById<ImageView>(R.id.danmakuCbLandscape)?.isSelected = set
        view.findViewById<View?>(R.id.matrix_video_feed_danmaku_view)?.showIf(set, null)
        // Enabled toggles get MULTIPLY tint mode and disabled ones SRC_IN. For example, set =
        // false leaves both toggles unselected with SRC_IN tint and passes false to showIf for the
        // danmaku view.
        if (set) {
            view.findViewById<ImageView>(R.id.danmakuCb)?.imageTintMode = PorterDuff.Mode.MULTIPLY
            view.findViewById<ImageView>(R.id.danmakuCbLandscape)?.imageTintMode =
                PorterDuff.Mode.MULTIPLY
        } else {
            view.findViewById<ImageView>(R.id.danmakuCb)?.imageTintMode = PorterDuff.Mode.SRC_IN
            view.findViewById<ImageView>(R.id.danmakuCbLandscape)?.imageTintMode =
                PorterDuff.Mode.SRC_IN
        }
    }
}
