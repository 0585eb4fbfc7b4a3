package com.xingin.xhs.pay.lib

import gp4.s_2

/** Tells its observers each time the viewer collects (true) or uncollects (false) an item. */
object CollectStateNotifier {
    private val states = fq4.d<Boolean>()

    @JvmStatic
    fun states(): s_2<Boolean> = states

    @JvmStatic
    fun onCollected() = states.a(true)

    @JvmStatic
    fun onUncollected() = states.a(false)
}
