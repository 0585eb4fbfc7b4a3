package loginattempt

import tracker.TrackerBuilder
import tracker.TrackerModel.NormalizedAction

object LoginAttemptTracker {
    /** The login pages that have a tracking point for their login attempts. */
    @JvmField
    val pointIds: MutableMap<String, Int> = HashMap()

    /** The attempt point of the page, 0 when it has none. */
    @JvmStatic
    fun getPointId(page: String): Int = pointIds[page] ?: 0

    @JvmStatic
    fun buildTrack(pointId: Int, page: String, action: NormalizedAction): TrackerBuilder =
        TrackerBuilder().withPage { setPageName(page) }.withEvent { setAction(action); setPointId(pointId) }
}
