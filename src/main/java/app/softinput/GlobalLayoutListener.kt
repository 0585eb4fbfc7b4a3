package app.softinput

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.xingin.utils.core.ScreenUtils
import ui.StatusBarUtils

/**
 * After each layout of the root, works out the keyboard's height (what the visible frame leaves
 * of the screen below the status bar) and reports it; a change of shown/hidden is reported too.
 */
class GlobalLayoutListener(
    private val rootView: View,
    private val activity: Activity,
    private val listener: SoftInputHelper.SoftInputListener?,
    private val heightListener: SoftInputHelper.KeyboardHeightListener?
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        SoftInputHelper.layoutChangeCount++
        val frame = Rect()
        rootView.getWindowVisibleDisplayFrame(frame)
        val keyboardHeight = ScreenUtils.getScreenHeight(activity) - (frame.bottom - frame.top) - StatusBarUtils.getStatusBarHeight()
        val shown = keyboardHeight > 0
        if (shown) heightListener?.onKeyboardHeightChanged(keyboardHeight)
        if (shown == SoftInputHelper.keyboardShown) return
        SoftInputHelper.keyboardShown = shown
        if (shown) {
            listener?.onKeyboardShown()
        } else {
            listener?.onKeyboardHidden()
            heightListener?.onKeyboardDismissed()
        }
    }
}
