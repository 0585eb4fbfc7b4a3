/*
 * Presenter state: the optional danmaku player and the playback speed, starting at 1.0.
 */
package app.caldalix.injection

import android.view.View
import ky1.BasePresenter

class DanmakuPresenter(view: View) : BasePresenter<View>(view) {
    var player: ru4.d? = null
    var playbackSpeed = 1.0f

}
