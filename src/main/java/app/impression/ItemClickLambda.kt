/*
 * Sends one impression event for the user item at a list position. The tracker's shown-views flag
 * picks the user or the target family of tracking types. Non-user items and out-of-range positions
 * send nothing.
 */
package app.impression

import android.view.View
import com.xingin.entities.BaseUserBean
import targettracking.TargetImpressionEvent
import targettracking.TargetImpressionPage
import targettracking.TargetIndexInfo
import targettracking.TargetUserInfo
import tracking.TrackerBuilder
import usertracking.UserImpressionEvent
import usertracking.UserImpressionPage
import usertracking.UserIndexInfo
import usertracking.UserTargetInfo

class ItemClickLambda(val itemLookup: ImpressionTracker) : (Int, View) -> Unit {
    // Sends the tracking event for the user item at the given position.
    override fun invoke(pos: Int, view: View) {
        val itemData = itemLookup.getItem(pos)
        // getItem returns null for a bad position, which fails this check.
        if (itemData is BaseUserBean) {
            if (itemLookup.onlyShownViews) {
                val userId = itemData.id
                val trackId = itemData.trackId
                val builder = TrackerBuilder()
                builder.withIndex(UserIndexInfo(pos))
                // The user-family info takes the track id first, then the user id.
                builder.withUserTarget(UserTargetInfo(trackId, userId))
                builder.withEvent(UserImpressionEvent)
                builder.withPage(UserImpressionPage)
                builder.track()
            } else {
                val userId = itemData.id
                val trackId = itemData.trackId
                val builder = TrackerBuilder()
                builder.withIndex(TargetIndexInfo(pos))
                // The target-family info takes the user id first, then the track id.
                builder.withUserTarget(TargetUserInfo(userId, trackId))
                builder.withEvent(TargetImpressionEvent)
                builder.withPage(TargetImpressionPage)
                builder.track()
            }
        }
    }

}
