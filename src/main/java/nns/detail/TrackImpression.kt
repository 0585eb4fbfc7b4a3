/*
 * Chooses the impression event by item type. Challenge cards get a card show event with false as
 * the last argument, where TrackCardShow passes true. Every other type gets a collect event
 * carrying the item's current collected flag.
 */
package nns.detail

import com.xingin.matrix.nns.detail.NnsDetailController
import mapper.NnsTypeMapper
import tracker.NnsTracker
import tracking.TrackerBuilder

class TrackImpression(val controller: NnsDetailController) : (Any) -> TrackerBuilder {

    override fun invoke(it: Any): TrackerBuilder {
        return if (controller.getNnsType() == "challenge_card") {
            NnsTracker.trackCardShow(
                controller.getNnsId(),
                NnsTypeMapper.toNnsType(controller.getNnsType()),
                controller.getSectionId(),
                controller.getPreviousPage(),
                controller.pageIndex,
                "",
                controller.getTagId(),
                controller.isFromSearch(),
                false
            )
        } else {
            NnsTracker.trackCollect(
                NnsTypeMapper.toNnsType(controller.getNnsType()),
                controller.nnsInfo?.id ?: "",
                controller.nnsInfo?.collected ?: false,
                controller.getTagId(),
                controller.isFromSearch()
            )
        }
    }
}
