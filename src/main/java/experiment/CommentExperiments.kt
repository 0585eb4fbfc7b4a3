package experiment

import config.remoteFlag

object CommentExperiments {
    /** Whether closing the comment list clears the comment caches. */
    fun shouldReleaseCaches(): Boolean = remoteFlag("comment_release_caches")
}
