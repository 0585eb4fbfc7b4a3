package live

import com.xingin.entities.notedetail.LiveInfo

/** Whether an author is live now: the server gives a live room link only then. */
object LiveUtils {
    @JvmStatic
    fun isLive(live: LiveInfo?): Boolean = !live?.liveLink.isNullOrEmpty()
}
