package commentaction

import comment.entity.CommentSyncData

/** The data of a comment action event: the note, the trace id that ties the action together, and the click. */
fun CommentActionData(noteId: String, traceId: String, data: Any?): CommentSyncData =
    CommentSyncData(noteId = noteId, syncFlag = traceId, currentCommentData = data)
