/*
 * Copies the constructor flag onto the user target builder's followed field.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 用户目标设置带标志
 */
class UserTargetWithFlag(val flag: Boolean) : (TrackerModel.UserTarget.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.UserTarget.Builder) {
        builder.setFollowed(flag)
    }
}
