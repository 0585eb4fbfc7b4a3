/*
 * Writes the id, the name as title, and the given note sub type onto a note target builder, with
 * no checks.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 笔记目标设置类型和名称
 */
class NoteTargetWithType(
    val id: String,
    val name: String,
    val type: TrackerModel.NoteSubType
) : (TrackerModel.NoteTarget.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.NoteTarget.Builder) {
        builder.setNoteId(id)
        builder.setTitle(name)
        builder.setNoteSubType(type)
    }
}
