/*
 * Always marks the user target as followed, because flag is fixed at true.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 默认用户目标设置
 */
class UserTargetDefaultAction : (TrackerModel.UserTarget.Builder) -> Unit {
    val flag: Boolean = true

    override fun invoke(builder: TrackerModel.UserTarget.Builder) {
        builder.setFollowed(flag)
    }
}
