package bindcheck

import logging.Logger
import videotype.VideoType

object DataBindChecker {
    /**
     * Runs bind, the binding of a unit's data to the item at newPosition. A unit that was bound to
     * another position (bound says which, -1 for none) is logged under tag, as a rebind.
     */
    @JvmStatic
    fun checkAndBind(bound: () -> Int, newPosition: Int, unit: Any, tag: String, type: VideoType, bind: () -> Unit) {
        val old = bound()
        if (old != -1 && old != newPosition) {
            Logger.log(tag, "${unit.javaClass.simpleName} ($type) rebinds from $old to $newPosition")
        }
        bind()
    }
}
