package keyboardhelper

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Follows the soft keyboard over a view's window: each change of the keyboard's height (0 when
 * hidden) is sent to heights, and closes to closes.
 */
class KeyboardHeightProvider(private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {
    val heights = fq4.d<Int>()
    val closes = fq4.d<Unit>()
    private var height = 0

    fun start() {
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun stop() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val frame = Rect()
        view.getWindowVisibleDisplayFrame(frame)
        val root = view.rootView.height
        val now = if (root - frame.bottom > root / 5) root - frame.bottom else 0
        if (now == height) return
        height = now
        heights.a(now)
        if (now == 0) closes.a(Unit)
    }
}

/** Tells its listeners the keyboard's height over an activity, as it settles (height, moving). */
class KeyboardHelper {
    private val listeners = mutableListOf<(Int, Boolean) -> Unit>()
    private var provider: KeyboardHeightProvider? = null

    fun attach(activity: Activity) {
        if (provider != null) return
        provider = KeyboardHeightProvider(activity.window.decorView).also { p ->
            p.heights.subscribe { height -> listeners.forEach { it(height, false) } }
            p.start()
        }
    }

    fun addListener(listener: (Int, Boolean) -> Unit) {
        listeners.add(listener)
    }

    fun detach() {
        provider?.stop()
        provider = null
        listeners.clear()
    }
}

/** One keyboard helper per note and comment page, shared by the units of that page. */
object KeyboardHelperRegistry {
    typealias PageTag = pagetag.PageTag.Kind

    private val helpers = mutableMapOf<Pair<String, PageTag>, KeyboardHelper>()

    fun obtain(noteId: String, pageTag: PageTag): KeyboardHelper = helpers.getOrPut(noteId to pageTag) { KeyboardHelper() }

    fun release(noteId: String, pageTag: PageTag) {
        helpers.remove(noteId to pageTag)?.detach()
    }
}
