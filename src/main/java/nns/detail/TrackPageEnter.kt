/*
 * Starts the page timer by storing the current time as an Int in pageStartTime, then builds an
 * enter event for the item id. The duration and leave builders measure from that stamp.
 */
package nns.detail

import com.xingin.matrix.nns.detail.NnsDetailController
import tracker.EnterEventConfig
import tracker.EnterIndexConfig
import tracker.EnterPageConfig
import tracking.TrackerBuilder

class TrackPageEnter(val controller: NnsDetailController) : (Any) -> TrackerBuilder {

    override fun invoke(it: Any): TrackerBuilder {
        controller.pageStartTime = System.currentTimeMillis().toInt()
        val nnsId = controller.getNnsId()
        val builder = TrackerBuilder()
        builder.withPage(EnterPageConfig(nnsId))
        builder.withEvent(EnterEventConfig)
        builder.withIndex(EnterIndexConfig)
        return builder
    }
}
