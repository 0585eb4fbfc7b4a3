/*
 * Bound as a function reference to the controller's onCkMirrorCommentImpression, it turns a
 * keyboard panel impression key into tracking events. Each known key sends its impression with the
 * note id in both id slots, and a null track extra becomes an empty string. For the image key it
 * also stores the keyboard's image picker on the controller and caps that picker at five images
 * before tracking.
 */
package comment.replylist

import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController
import commenttrack.ReplyTrackEvents
import imagepanel.ImagePanel
import kotlin.jvm.internal.FunctionReference

class CkMirrorImpressionHandler(receiver: Any) :
    FunctionReference(
        1,
        receiver, CommentReplyListPageController::class.java,
        "onCkMirrorCommentImpression", "onCkMirrorCommentImpression(Ljava/lang/String;)V", 0
    ), Function1<String, Any?> {

    override fun invoke(p1: String) {
        val controller = this.receiver as CommentReplyListPageController
        // Keys must match exactly; any other key does nothing.
        when (p1) {
            "composition_emoji" -> {
                ReplyTrackEvents.emojiButtonImpression(
                    controller.getCommentInfo().noteId,
                    controller.getCommentInfo().source,
                    controller.getCommentInfo().noteType,
                    controller.getCommentInfo().noteId,
                    controller.getCommentInfo().getTrackExtra() ?: "",
                    true
                ).track()
            }
            "composition_at" -> {
                ReplyTrackEvents.atButtonImpression(
                    controller.getCommentInfo().noteId,
                    controller.getCommentInfo().source,
                    controller.getCommentInfo().noteType,
                    controller.getCommentInfo().noteId,
                    controller.getCommentInfo().getTrackExtra() ?: "",
                    true
                ).track()
            }

            "composition_image" -> {
                // The picker is stored even when it is null, which replaces any earlier picker on
                // the controller.
                val imageProvider =
                    (controller.presenter as CommentReplyListPresenter).mirrorKeyboard.getImagePicker() as ImagePanel?
                controller.imagePicker = imageProvider
                imageProvider?.setMaxCount(5)
                // The picker impression is sent only when a picker exists, while the image button
                // impression below is sent in both cases.
                imageProvider?.let {
                    ReplyTrackEvents.imagePickerImpression(
                        controller.getCommentInfo().source,
                        controller.getCommentInfo().noteType,
                        controller.getCommentInfo().noteId,
                        controller.getCommentInfo().noteId,
                        controller.getCommentInfo().getTrackExtra() ?: ""
                    )
                        .track()
                }

                ReplyTrackEvents.imageButtonImpression(
                    controller.getCommentInfo().noteId,
                    controller.getCommentInfo().source,
                    controller.getCommentInfo().noteType,
                    controller.getCommentInfo().noteId,
                    controller.getCommentInfo().getTrackExtra() ?: "",
                    true
                ).track()
            }
        }

    }
}
