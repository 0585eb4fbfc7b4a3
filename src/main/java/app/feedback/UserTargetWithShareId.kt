/*
 * Writes the id of the feedback state's share target as the user id on a user target builder.
 */
package app.feedback

import ip2.FeedbackState
import tracker.TrackerModel

/**
 * 用户目标设置分享ID
 */
class UserTargetWithShareId(val shareState: FeedbackState) : (TrackerModel.UserTarget.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.UserTarget.Builder) {
        val shareTargetBean = shareState.shareTargetBean
        val id: String? = shareTargetBean?.id
        // A missing share target or a null id writes an empty string instead.
        builder.setUserId(id ?: "")
    }
}
