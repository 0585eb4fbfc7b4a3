package abtest

import config.remoteFlag

object CommentAbConfig {
    /** Whether users picked with @ in a comment are remembered. */
    fun enableAtUserRecord(): Boolean = remoteFlag("comment_at_user_record")
}
