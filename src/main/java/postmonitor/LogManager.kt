/*
 * Writes one log line per comment-post step under the CommentPost tag, each beginning with the
 * request id so a post's lines can be matched.
 */
package postmonitor

import logging.Logger

/** Logs the steps of a comment post under its request id. */
object LogManager {
    /**
     * trusted and trustTag go into the line joined as trusted/trustTag.
     */
    @JvmStatic
    fun onPostStart(requestId: String, type: Any, noteId: String, noteType: String, source: String, trusted: Boolean, trustTag: String) =
        Logger.log("CommentPost", "$requestId start $type note=$noteId type=$noteType source=$source trusted=$trusted/$trustTag")

    @JvmStatic
    fun onTextPost(requestId: String, type: Any) = Logger.log("CommentPost", "$requestId text $type")

    @JvmStatic
    fun onImagePost(requestId: String, type: Any) = Logger.log("CommentPost", "$requestId image $type")
}
