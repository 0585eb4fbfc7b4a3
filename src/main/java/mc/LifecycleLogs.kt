package mc

import io.reactivex.functions.Consumer
import logging.Logger

/** Logs each page lifecycle event the merged lifecycle takes from the page itself (shrunk name). */
class x : Consumer<Any> {
    override fun accept(t: Any) = Logger.debug("LifecycleBridge", "page event $t")

    companion object {
        @JvmField
        val r = x()
    }
}

/** Logs each event of the merged lifecycle (shrunk name). */
class z : Consumer<Any> {
    override fun accept(t: Any) = Logger.debug("LifecycleBridge", "merged event $t")

    companion object {
        @JvmField
        val p = z()
    }
}
