package notetype

import tracker.TrackerModel

/** The tracked type of a note of this type ("video" or else). */
fun String?.toNoteType(): TrackerModel.NoteType =
    if (this == "video") TrackerModel.NoteType.video_note else TrackerModel.NoteType.short_note
