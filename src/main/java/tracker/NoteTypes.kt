package tracker

/** A note's tracked type from its type name: "video" notes are video notes, "normal" ones short notes. */
fun noteTypeOf(type: String?): TrackerModel.NoteType = when (type) {
    "video" -> TrackerModel.NoteType.video_note
    "normal" -> TrackerModel.NoteType.short_note
    else -> TrackerModel.NoteType.UNRECOGNIZED
}
