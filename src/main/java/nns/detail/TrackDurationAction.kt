/*
 * Builds a duration tracking event from the time since pageStartTime, which TrackPageEnter or
 * TrackPageStart must set first. For example, a start of 1000 and a now of 4000 give 3000 ms.
 */
package nns.detail

import com.xingin.matrix.nns.detail.NnsDetailController
import tracker.DurationEventConfig
import tracker.DurationIndexConfig
import tracker.DurationPageConfig
import tracking.TrackerBuilder

class TrackDurationAction(val controller: NnsDetailController) : (Any) -> TrackerBuilder {

    override fun invoke(it: Any): TrackerBuilder {
        val nnsId = controller.getNnsId()
        val duration = System.currentTimeMillis().toInt() - controller.pageStartTime
        val builder = TrackerBuilder()
        builder.withPage(DurationPageConfig(nnsId))
        builder.withEvent(DurationEventConfig(duration))
        builder.withIndex(DurationIndexConfig)
        return builder
    }
}
