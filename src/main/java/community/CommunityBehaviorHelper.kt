package community

import config.remoteFlag

object CommunityBehaviorHelper {
    /** Whether posting behaviour is logged (postmonitor.LogManager). */
    @JvmStatic
    fun isEnabled(): Boolean = remoteFlag("community_behavior_log")
}
