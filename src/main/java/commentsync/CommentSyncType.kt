package commentsync

/** What a comment sync event (on the app's event bus) asks every list of the note to do. */
enum class CommentSyncType {
    NOTE_COMMENT_DELETE,
    NOTE_COMMENT_LIKE,
    NOTE_COMMENT_UNLIKE
}
