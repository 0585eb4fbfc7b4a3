/*
 * attach turns each touch-down on the list into an adapter position handed to presses, which
 * itemStateChanges returns to listeners.
 */
package com.xingin.bzutils

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import gp4.s_2
import subjects.DetailStore

/** Reports the rows of a list the person presses: each press's row position. */
class RecyclerItemCallbackHelper {
    private val presses = DetailStore<Int>()

    fun attach(list: RecyclerView) {
        list.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                    // A touch between rows, or on a row whose position is NO_POSITION, is dropped.
                    rv.findChildViewUnder(e.x, e.y)?.let { rv.getChildAdapterPosition(it) }
                        ?.takeIf { it != RecyclerView.NO_POSITION }?.let { presses.a(it) }
                }
                // Returning false leaves the gesture to the list, so scrolling still works.
                return false
            }
        })
    }

    fun itemStateChanges(): s_2<Int> = presses
}
