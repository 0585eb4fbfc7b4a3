package cg

import io.reactivex.functions.Consumer
import logging.Logger

/** Logs each back-stack event the merged lifecycle takes (shrunk name). */
class g : Consumer<Any> {
    override fun accept(t: Any) = Logger.debug("LifecycleBridge", "back stack event $t")

    companion object {
        @JvmField
        val m = g()
    }
}
