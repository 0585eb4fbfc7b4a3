package com.xingin.matrix.comment.event

import comment.entity.CommentSyncData
import commentsync.CommentSyncType

/** A like, unlike or delete of a comment, posted on the app's event bus for the note's lists. */
class CommentSyncEvent(@JvmField val action: CommentSyncType, @JvmField val data: CommentSyncData)

/** What a CommentTypeEvent tells of the comment list. */
enum class CommentEventType {
    SHOW,
    DISMISS
}
