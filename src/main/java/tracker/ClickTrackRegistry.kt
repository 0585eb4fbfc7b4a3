package tracker

import java.util.Collections

/** The click tracking points registered so far. */
object ClickTrackRegistry {
    @JvmField
    val points: MutableSet<Int> = Collections.synchronizedSet(LinkedHashSet())

    @JvmStatic
    fun registerPoint(pointId: Int) {
        points.add(pointId)
    }
}
