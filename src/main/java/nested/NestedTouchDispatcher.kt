package nested

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import pelladex.TouchPriorityListener

/**
 * Keeps, from each touch down on root, the views nested in it that take touch priority
 * (TouchPriorityListener); kind numbers the dispatchers of one owner and changes nothing.
 */
class NestedTouchDispatcher(private val root: ViewGroup, private val kind: Int) {
    private val nestedChildren = mutableListOf<View>()

    fun handleTouchEvent(ev: MotionEvent?) {
        if (ev?.actionMasked != MotionEvent.ACTION_DOWN) return
        nestedChildren.clear()
        collect(root)
    }

    fun getNestedChildren(): List<View> = nestedChildren

    private fun collect(group: ViewGroup) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is TouchPriorityListener) nestedChildren.add(child)
            if (child is ViewGroup) collect(child)
        }
    }
}
