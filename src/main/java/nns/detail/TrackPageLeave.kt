/*
 * Builds the page leave event, with the stay time computed as now minus pageStartTime, both in Int
 * milliseconds.
 */
package nns.detail

import com.xingin.matrix.nns.detail.NnsDetailController
import mapper.NnsTypeMapper
import tracker.NnsTracker
import tracking.TrackerBuilder

class TrackPageLeave(val controller: NnsDetailController) : (Any) -> TrackerBuilder {

    override fun invoke(it: Any): TrackerBuilder {
        val nnsId = controller.getNnsId()
        val nnsType = NnsTypeMapper.toNnsType(controller.getNnsType())
        val sourceId = controller.getSourceId()
        val now = System.currentTimeMillis().toInt()
        return NnsTracker.trackPageLeave(
            nnsId,
            nnsType,
            sourceId,
            now - controller.pageStartTime,
            controller.getTagId(),
            controller.isFromSearch()
        )
    }
}
