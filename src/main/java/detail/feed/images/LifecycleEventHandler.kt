/*
 * Acts only on ON_DESTROY. It clears ImagesFeedController.hasReportedExposure, which is read
 * through the class and so is shared by all controllers. If this controller was exposed, it
 * reports note action 2, matching the action 1 report that PublishNoteHandler makes on selection.
 */
package detail.feed.images

import androidx.lifecycle.Lifecycle

class LifecycleEventHandler(private val presenter: ImagesFeedController) : (Lifecycle.Event) -> Unit {

    override fun invoke(event: Lifecycle.Event) {
        if (event === Lifecycle.Event.ON_DESTROY) {
            ImagesFeedController.hasReportedExposure = false
            val controller = presenter
            if (controller.isExposed) {
                presenter.noteActionReportInterface.reportNoteAction(
                    presenter.noteFeed.getId(),
                    2,
                    presenter.pageIntentImpl.getSource(),
                    presenter.noteFeed
                )
            }
        }
    }
}
