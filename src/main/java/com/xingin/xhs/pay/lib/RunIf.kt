package com.xingin.xhs.pay.lib

/** Runs block when condition holds. */
inline fun runIf(condition: Boolean, block: () -> Unit) {
    if (condition) block()
}
