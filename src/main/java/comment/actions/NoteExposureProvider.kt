/*
 * Builds the note exposure track event from the controller's comment info, ignoring its input
 * value.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import commenttrack.ReplyTrackEvents
import tracker.TrackBuilder

class NoteExposureProvider(private val controller: VideoCommentListController) : Function1<@ParameterName(name = "it") Any, TrackBuilder> {

    override fun invoke(it: Any): TrackBuilder {
        val noteId = controller.commentInfo.noteId
        // Null source and type become empty strings; the note id is passed as both first and last
        // argument.
        val noteSource = controller.commentInfo.noteSource ?: ""
        val noteType = controller.commentInfo.noteType ?: ""
        return ReplyTrackEvents.noteExposure(noteId, noteSource, noteType, controller.commentInfo.noteId)
    }
}
