/*
 * Single-method interface, usable as a lambda, telling whether a child handles touch first.
 */
package pelladex

fun interface TouchPriorityListener {
    fun setChildPriorHandleTouchEvent(isChildPriorHandleTouchEvent: Boolean)
}
