package com.xingin.matrix.detail.page

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.entities.notedetail.NoteFeed
import screen.ScreenChangeListener
import screen.ScreenMode

/**
 * The page's orientation: the activity's. A collect in flight locks it (the collect tip is laid
 * out for the current one) until the shown note changes or the collect ends.
 */
class DetailFeedScreen(private val activity: XhsActivity) : ScreenChangeListener {
    private var locked = false

    override fun isLandscape(): Boolean = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    override fun isOrientationLocked(): Boolean = locked

    override fun switchScreen(mode: ScreenMode) {
        activity.requestedOrientation = if (mode == ScreenMode.SCREEN_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun lock() {
        locked = true
    }

    override fun onNoteChanged(note: NoteFeed) {
        locked = false
    }
}
