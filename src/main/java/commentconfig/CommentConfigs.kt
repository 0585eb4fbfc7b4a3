package commentconfig

import config.remoteFlag

typealias CommentConfig = comment.config.CommentConfig

object CommentSendConfig {
    /** Whether comment sends are tracked (sendtrack.CommentSendTracker). */
    @JvmStatic
    fun isTrackEnabled(): Boolean = remoteFlag("comment_send_track", true)
}
