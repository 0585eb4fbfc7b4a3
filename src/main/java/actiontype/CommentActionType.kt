package actiontype

typealias CommentActionType = commentsync.CommentSyncType
