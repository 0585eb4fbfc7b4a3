/*
 * Soft-keyboard helpers for activities. watchKeyboard estimates whether the keyboard is already
 * open and registers a global layout listener on the content root. keyboardShown, layoutPending
 * and layoutChangeCount live in this singleton, so every caller shares them. The other methods
 * show, hide or toggle the keyboard, compare a touch with a view's position and set the window's
 * soft input mode.
 */
package app.softinput

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.ResultReceiver
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.xingin.utils.core.ScreenUtils
import ui.StatusBarUtils

object SoftInputHelper {

    @JvmField
    var keyboardShown = false
    @JvmField
    var layoutPending = false
    @JvmField
    var layoutChangeCount = 0

    /**
     * 监听键盘显示/隐藏状态变化
     */
    @JvmStatic
    fun watchKeyboard(
        activity: Activity,
        listener: SoftInputListener?,
        heightListener: KeyboardHeightListener?
    ) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The first child of the content frame is observed, falling back to the content frame
        // itself when it has no children.
        val rootView = content.getChildAt(0) ?: content ?: return

        // These counters restart on every call, before the new layout listener is added.
        layoutPending = false
        layoutChangeCount = 0

        // 首次初始化，我们无法知道键盘之前的状态，通过比较根布局高度和可是区域的高度来判断键盘是否打开
        if (!keyboardShown) {
            // Measuring runs only while keyboardShown is false, so a true value left from an
            // earlier call is kept without checking.
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val usableHeightNow = r.bottom - r.top
            val screenHeight = ScreenUtils.getScreenHeight(activity)
            val statusBarHeight = StatusBarUtils.getStatusBarHeight()
            // Example: a 2400 screen, a 1500 visible frame and a 100 status bar give 800, so the
            // keyboard counts as shown; any positive remainder does.
            val keyboardHeight = screenHeight - usableHeightNow - statusBarHeight
            //键盘展开嘛
            keyboardShown = keyboardHeight > 0
        }

        rootView.viewTreeObserver?.addOnGlobalLayoutListener(
            GlobalLayoutListener(
                rootView,
                activity,
                listener,
                heightListener
            )
        )
    }

    /**
     * 添加可监控键盘高度的覆盖层
     */
    @JvmStatic
    fun addKeyboardOverlay(activity: Activity, heightListener: KeyboardHeightListener?) {
        // A full-size overlay is added on top of the activity content, and the given listener is
        // attached to it.
        val touchInterceptLayout = TouchInterceptLayout(activity)
        touchInterceptLayout.listener = heightListener
        activity.addContentView(
            touchInterceptLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * 隐藏键盘（不处理 callback）
     */
    @JvmStatic
    fun hideKeyboard(view: View?) {
        // Null views and detached views (no window token) are ignored.
        if (view == null || view.windowToken == null) return
        val inputMethodManager = view.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 隐藏键盘（带结果接收器）
     */
    @JvmStatic
    fun hideKeyboardWithResult(view: View?, resultReceiver: ResultReceiver) {
        val context = view?.context ?: return
        val token = view.windowToken ?: return
        val inputMethodManager = context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(token, 0, resultReceiver)
    }

    /**
     * 检查视图是否被键盘遮挡
     */
    @JvmStatic
    fun isViewCoveredByKeyboard(inputView: View?, rawY: Int): Boolean {
        if (inputView == null) return false
        val location = IntArray(2)
        inputView.getLocationOnScreen(location)
        // Example: a view top at screen y 1200 with a 100 status bar gives 1100; rawY 1000 returns
        // true and rawY 1200 returns false. A null view returns false.
        return rawY - ((location[1]) - StatusBarUtils.getStatusBarHeight()) <= 0
    }

    /**
     * 显示键盘
     */
    @JvmStatic
    fun showKeyboard(view: View?, resultReceiver: ResultReceiver) {
        val context = view?.context ?: return
        val inputMethodManager = context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_FORCED, resultReceiver)
    }

    /**
     * 切换键盘显示状态
     */
    @JvmStatic
    fun toggleKeyboard(view: View?) {
        val context = view?.context ?: return
        val inputMethodManager = context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

    /**
     * 设置 WindowManager 的 softInputMode
     */
    @JvmStatic
    fun setSoftInputMode(activity: Activity, mode: Int) {
        // Finishing activities are skipped. The attributes are reassigned only when the mode
        // differs, so repeated calls with the same mode leave the window alone.
        if (activity.isFinishing) return
        val attrs = activity.window.attributes
        if (attrs.softInputMode != mode) {
            attrs.softInputMode = mode
            activity.window.attributes = attrs
        }
    }

    /**
     * 软键盘状态监听回调
     */
    interface SoftInputListener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }

    /**
     * 键盘高度监听回调
     */
    interface KeyboardHeightListener {
        fun onKeyboardHeightChanged(keyboardHeight: Int)

        fun onKeyboardDismissed()
    }
}
