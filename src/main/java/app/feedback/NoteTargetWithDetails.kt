/*
 * Fills a note target builder with the id, the optional title, the note type and the channel. A
 * single type string yields both the type code and the type name.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 笔记目标设置详细信息
 */
class NoteTargetWithDetails(
    val noteId: String,
    val title: String?,
    val isVideo: Boolean,
    val channel: String,
    val type: String
) : (TrackerModel.NoteTarget.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.NoteTarget.Builder) {
        builder.setNoteId(noteId)
        val title = this.title
        // A null title skips setTitle, and every other field is still written.
        if (title != null) {
            builder.setTitle(title)
        }
        builder.setNoteType(if (isVideo) TrackerModel.NoteType.video_note else TrackerModel.NoteType.short_note)
        builder.setChannelId(channel)
        // The code comes from FeedbackTrackHelper.typeMapper.toTypeCode applied to the same string
        // that setTypeName stores unchanged next.
        builder.setTypeCode(FeedbackTrackHelper.typeMapper.toTypeCode(type))
        builder.setTypeName(type)
    }
}
