package updatecheck

import com.xingin.entities.notedetail.NoteFeed
import payload.FeedPayload

object FeedUpdateChecker {
    /** Whether an item's update is a partial one (the note's data only, not its layout). */
    @JvmStatic
    fun isLightUpdate(note: NoteFeed, type: Any?): Boolean = type == FeedPayload.WITHOUT_VIDEO
}
