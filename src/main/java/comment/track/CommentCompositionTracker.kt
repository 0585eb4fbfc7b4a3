/*
 * Java-callable wrappers that record impressions of the comment input's picture, emoji and @
 * buttons. Each one passes its four note fields through to ReplyTrackEvents, with an empty string
 * and false as the last two arguments.
 */
package comment.track

import commenttrack.ReplyTrackEvents

/** The impressions of the comment input's buttons (picture, emoji, @) in the video comment panel. */
object CommentCompositionTracker {
    @JvmStatic
    fun imageImpression(noteId: String, noteSource: String, noteType: String, sourceNoteId: String) =
        ReplyTrackEvents.imageButtonImpression(noteId, noteSource, noteType, sourceNoteId, "", false)

    @JvmStatic
    fun emojiImpression(noteId: String, noteSource: String, noteType: String, sourceNoteId: String) =
        ReplyTrackEvents.emojiButtonImpression(noteId, noteSource, noteType, sourceNoteId, "", false)

    @JvmStatic
    fun atImpression(noteId: String, noteSource: String, noteType: String, sourceNoteId: String) =
        ReplyTrackEvents.atButtonImpression(noteId, noteSource, noteType, sourceNoteId, "", false)
}
