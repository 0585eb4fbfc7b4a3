/*
 * Mutable holder of note and reply context and mentioned users; every field defaults to an empty
 * value, never null.
 */
package comment.entity

import com.xingin.entities.AtUserInfo

data class CommentAtFastEntity(
    var noteId: String = "",
    var noteType: String = "",
    var source: String = "",
    var replyUserName: String = "",
    var layerType: String = "",
    var atUsers: List<AtUserInfo> = emptyList()
)
