/*
 * Opens the image search page for the bean's note and image, then dismisses the dialog. When both
 * are present, it fills in a missing note id and sets up the shared-element exit on the activity.
 * It then routes to the page with scene transition options, records tracking, and under an
 * experiment clears a stored first-use flag. The dismiss runs even when the note or image is null.
 */
package feedback.dialog

import android.app.Activity
import androidx.core.app.ActivityOptionsCompat
import app.feedback.FeedbackTracker
import com.xingin.android.xhscomm.router.Routers
import com.xingin.pages.ImageSearchPage
import com.xingin.pages.toBundle
import storage.LocalStore
import v4.ExperimentHolder

class ImageSearchAction(private val controller: FeedbackPanelController) : () -> Unit {
    override fun invoke() {
        controller.feedbackBean.note?.also { note ->
            if (note.id.isEmpty()) {
                // An empty note id is replaced by the bean's noteId before the page is built.
                note.id = controller.feedbackBean.noteId
            }
        }?.also { items ->
            controller.feedbackBean.imageInfo?.also { imageBean ->
                val pageInstance =
                    ImageSearchPage(items, imageBean, controller.feedbackBean.source, "feedback")
                (controller.activity as Activity).setExitSharedElementCallback(
                    SharedElementSnapshotCallback())
                val window = (controller.activity as Activity).window
                window.sharedElementExitTransition = null
                window.sharedElementReenterTransition = null
                // compat stays null when the receiver of run is null, and the page then opens with
                // null options. The image file id is passed as the transition name.
                val compat =
                    io.sentry.core.o.g?.run {
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            controller.activity,
                            this, imageBean.fileid
                        )
                    }
                Routers.build(pageInstance.url)
                    .setCaller("com/xingin/matrix/explorefeed/feedback/noteDetail/v2/dialog/NoteDetailFeedbackV2Controller#jump2ImageSearchPage")
                    .with(pageInstance.toBundle())
                    .withOptionsCompat(compat)
                    .open(controller.activity)
                // Tracking uses the note's image count together with the image's file id.
                FeedbackTracker.buildImageFeedbackTask(items.imagesList.size, imageBean.fileid, controller.feedbackBean).track()

                if (ExperimentHolder.isEnabled()) {
                    LocalStore.store().putBoolean("never_used_image_search", false)
                }
            }
        }
        controller.dismissDialog()
    }
}
