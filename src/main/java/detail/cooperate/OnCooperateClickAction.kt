/*
 * Click handler for the cooperate entry: opens the current brand's link from the controller's
 * activity, then reports the click through NoteTrackHelper.
 */
package detail.cooperate

import com.xingin.android.xhscomm.router.Routers
import notetrack.NoteTrackHelper
import tracker.TrackerModel.NoteTrackType

class OnCooperateClickAction(private val controller: CooperateController) : () -> Unit {
    override fun invoke() {
        // Does nothing when no brand is bound or the context has no activity, so neither
        // navigation nor tracking happens.
        val brand = controller.cooperateBrand ?: return
        val activity = controller.contextWrapper.activity ?: return
        Routers.build(brand.link)
            .setCaller("com/xingin/matrix/detail/item/async/cooperate/DetailFeedCooperateBtnController#onCooperateClick")
            .open(activity)
        NoteTrackHelper.cooperateTracker(
            controller.noteFeed,
            controller.noteIndexSupplier(),
            controller.dataHelper,
            brand.id,
            NoteTrackType.click
        ).clickNoteProfile()
    }
}
