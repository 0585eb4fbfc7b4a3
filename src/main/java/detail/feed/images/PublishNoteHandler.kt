/*
 * Runs when an item becomes Selected. It forwards an ImageSelected for the current image index to
 * the head bar and reports the first exposure. It then starts a note handoff unless the activity
 * is IndexActivityV2 or is missing.
 */
package detail.feed.images

import applog.AppLogger
import com.xingin.spi.service.service
import handoff.HandoffService
import handoffnote.HandoffNote
import imageevent.ImageSelected
import itemevent.ItemEvent
import itemevent.ItemVisibility
import itemevent.Selected

class PublishNoteHandler(private val presenter: ImagesFeedController) : (Pair<Int, ItemVisibility>) -> Unit {

    override fun invoke(state: Pair<Int, ItemVisibility>) {
        if (state.second == Selected) {
            val index = presenter.index
            // index is the value TagClickHandler stores on ImageSelected, and it is sent as both
            // fields here.
            presenter.headBarEventPublishSubject.a(ItemEvent.Forward(presenter.noteFeed.getId(), ImageSelected(index, index)))
            val controller = presenter
            // Action 1 is reported only while isExposed is false. Setting isExposed lets
            // LifecycleEventHandler report action 2 on destroy.
            if (!controller.isExposed) {
                presenter.noteActionReportInterface.reportNoteAction(
                    presenter.noteFeed.getId(),
                    1,
                    presenter.pageIntentImpl.getSource(),
                    presenter.noteFeed
                )
                presenter.isExposed = true
            }
            val activity = presenter.contextWrapper.getActivity()
            if (activity != null) {
                val publisher = presenter
                // The check compares the runtime class simple name exactly. A missing
                // HandoffService also skips the handoff.
                if (activity.javaClass.simpleName == "IndexActivityV2") {
                    AppLogger.log("HandoffLog", "当前activity是IndexActivityV2 不能发布笔记接力")
                } else {
                    val handoffService = service(HandoffService::class)
                    if (handoffService != null) {
                        HandoffNote.create(publisher.noteFeed)
                        handoffService.startHandoff()
                    }
                }
            }
        }
    }
}
