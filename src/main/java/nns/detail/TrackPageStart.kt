/*
 * Restarts the page timer and builds the page start event. It stamps pageStartTime the same way
 * TrackPageEnter does, so whichever runs last sets the base for the duration and leave events.
 */
package nns.detail

import com.xingin.matrix.nns.detail.NnsDetailController
import mapper.NnsTypeMapper
import tracker.NnsTracker
import tracking.TrackerBuilder

class TrackPageStart(val controller: NnsDetailController) : (Any) -> TrackerBuilder {

    override fun invoke(it: Any): TrackerBuilder {
        controller.pageStartTime = System.currentTimeMillis().toInt()
        return NnsTracker.trackPageStart(
            controller.getNnsId(),
            NnsTypeMapper.toNnsType(controller.getNnsType()),
            controller.getSourceId(),
            controller.getPreviousPage(),
            controller.pageIndex,
            controller.getTagId(),
            controller.isFromSearch()
        )
    }
}
