/*
 * Builds a card show tracking event from the controller's current item, section, previous page and
 * page index. An empty string and true are fixed as the last arguments, where TrackImpression
 * passes false for challenge cards.
 */
package nns.detail

import com.xingin.matrix.nns.detail.NnsDetailController
import mapper.NnsTypeMapper
import tracker.NnsTracker
import tracking.TrackerBuilder

class TrackCardShow(val controller: NnsDetailController) : (Any) -> TrackerBuilder {

    override fun invoke(it: Any): TrackerBuilder {
        return NnsTracker.trackCardShow(
            controller.getNnsId(),
            NnsTypeMapper.toNnsType(controller.getNnsType()),
            controller.getSectionId(),
            controller.getPreviousPage(),
            controller.pageIndex,
            "",
            controller.getTagId(),
            controller.isFromSearch(),
            true
        )
    }
}
