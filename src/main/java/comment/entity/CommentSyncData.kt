package comment.entity

/**
 * All fields have defaults, so an instance can be built empty and filled later.
 */
data class CommentSyncData(
    var notePosition: Int = 0, //被操作笔记 列表下标
    var noteId: String = "", //被操作笔记 id
    var syncFlag: String = "",
    var currentCommentData: Any? = null
)
