/*
 * Sets the channel tab id on a channel tab target builder only when enabled is false; when it is
 * true the builder is left as is.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.ChannelTabTarget

class ChannelTabTargetAction(val enabled: Boolean, val channelId: String) : Lambda<Unit>(1), (ChannelTabTarget.Builder) -> Unit {
    override fun invoke(p1: ChannelTabTarget.Builder) {
        if (!enabled) {
            p1.setChannelTabId(channelId)
        }
    }
}
