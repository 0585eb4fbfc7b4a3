/*
 * Turns a composition event string into one impression tracker call on CommentCompositionTracker,
 * built from the controller's current note info. Each of the three known keys reads noteInfo()
 * afresh, then calls track(). Any other string falls into the empty else branch and is ignored, so
 * a new key needs its own branch here.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import comment.track.CommentCompositionTracker

class CompositionEventHandler(private val controller: VideoCommentListController) : Function1<String, Unit> {
    override fun invoke(event: String) {
        when (event) {
            "composition_image" -> {
                val noteId = controller.noteInfo().noteId
                // A null noteSource or noteType becomes an empty string, so the tracker always
                // receives non-null text. The same defaulting is repeated in each branch.
                val noteSource = controller.noteInfo().noteSource ?: ""
                val noteType = controller.noteInfo().noteType ?: ""
                CommentCompositionTracker.imageImpression(noteId, noteSource, noteType, controller.noteInfo().noteId).track()
            }
            "composition_emoji" -> {
                val noteId = controller.noteInfo().noteId
                val noteSource = controller.noteInfo().noteSource ?: ""
                val noteType = controller.noteInfo().noteType ?: ""
                CommentCompositionTracker.emojiImpression(noteId, noteSource, noteType, controller.noteInfo().noteId).track()
            }
            "composition_at" -> {
                val noteId = controller.noteInfo().noteId
                val noteSource = controller.noteInfo().noteSource ?: ""
                val noteType = controller.noteInfo().noteType ?: ""
                CommentCompositionTracker.atImpression(noteId, noteSource, noteType, controller.noteInfo().noteId).track()
            }
            else -> {}
        }
    }
}
