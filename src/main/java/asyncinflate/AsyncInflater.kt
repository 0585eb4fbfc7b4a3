package asyncinflate

import android.view.View

/**
 * Views inflated ahead of need, by layout: a page takes one instead of inflating its own, and the
 * views of a layout are released when a page of it goes (with flag RELEASE_ON_DETACH).
 */
object AsyncInflater {
    const val RELEASE_ON_DETACH = 0x10

    private val views = HashMap<Int, MutableList<View>>()

    @JvmField
    var flags = 0

    @JvmStatic
    fun getFlags(): Int = flags

    /** A view of the layout inflated ahead, or null when none is left. */
    @JvmStatic
    fun take(layoutId: Int): View? = views[layoutId]?.removeFirstOrNull()

    @JvmStatic
    fun releaseLayout(layoutId: Int) {
        views.remove(layoutId)
    }
}
