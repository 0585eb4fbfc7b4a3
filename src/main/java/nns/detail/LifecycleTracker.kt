/*
 * Reports page start and page leave to tracking from the detail page's lifecycle events. On resume
 * it stamps controller.resumeTime and, unless the controller is suppressed, sends the page start
 * event plus start and load-cost reports. On pause it sends the time since that stamp as the stay
 * duration, and other events are ignored.
 */
package nns.detail

import androidx.lifecycle.Lifecycle
import com.xingin.matrix.nns.detail.NnsDetailController
import mapper.NnsTypeMapper
import monitor.PageLoadCostReport
import report.PageStartReport
import task.TaskRunner
import tracker.NnsTracker

class LifecycleTracker(val controller: NnsDetailController) : (Lifecycle.Event) -> Unit {

    override fun invoke(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Stamped even when tracking is suppressed, so resumeTime always holds the latest
                // resume.
                controller.resumeTime = System.currentTimeMillis()
                if (!controller.isSuppressed()) {
                    val nnsType = NnsTypeMapper.toNnsType(controller.getNnsType())
                    NnsTracker.trackPageStart(
                        controller.getNnsId(),
                        nnsType,
                        controller.getSourceId(),
                        controller.getPreviousPage(),
                        controller.pageIndex,
                        controller.getTagId(),
                        controller.isFromSearch()
                    ).track()
                    TaskRunner.run(PageStartReport(nnsType.name))
                    val cost = System.currentTimeMillis() - controller.resumeTime
                    TaskRunner.run(PageLoadCostReport(nnsType.name, cost))
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                // Example: a resume at 10000 ms and a pause at 13500 ms give 3500, passed on as an
                // Int.
                val duration = System.currentTimeMillis() - controller.resumeTime
                if (!controller.isSuppressed()) {
                    val nnsType = NnsTypeMapper.toNnsType(controller.getNnsType())
                    NnsTracker.trackPageLeave(
                        controller.getNnsId(),
                        nnsType,
                        controller.getSourceId(),
                        duration.toInt(),
                        controller.getTagId(),
                        controller.isFromSearch()
                    ).track()
                }
            }
            else -> Unit
        }
    }
}
