package report

import apm.ApmTracker

/** Reports (APM) that a page of the given type started. */
class PageStartReport(@JvmField val pageType: String) : Runnable {
    override fun run() = ApmTracker.report(this)
}
