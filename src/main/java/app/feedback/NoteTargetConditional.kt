/*
 * Fills a note target builder with the id, the title, a note type chosen from isVideo and the
 * channel id. It does this only when the note id holds a non-whitespace character.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 笔记 id 非空白时设置笔记目标
 */
class NoteTargetConditional(
    val noteId: String,
    val title: String,
    val isVideo: Boolean,
    val channel: String
) : (TrackerModel.NoteTarget.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.NoteTarget.Builder) {
        // A blank noteId skips all four setters, so the title and channel are dropped as well.
        if (!noteId.isBlank()) {
            builder.setNoteId(noteId)
            builder.setTitle(title)
            // Only two types can result: video_note when isVideo is true, short_note otherwise.
            builder.setNoteType(if (isVideo) TrackerModel.NoteType.video_note else TrackerModel.NoteType.short_note)
            builder.setChannelId(channel)
        }
    }
}
