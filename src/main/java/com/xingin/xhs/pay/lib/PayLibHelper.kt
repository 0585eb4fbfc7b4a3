package com.xingin.xhs.pay.lib

/** Empty states of lists. */
object PayLibHelper {
    /** Runs onEmpty when the list is empty. */
    @JvmStatic
    fun setEmptyState(isEmpty: Boolean, onEmpty: () -> Unit) {
        if (isEmpty) onEmpty()
    }
}
