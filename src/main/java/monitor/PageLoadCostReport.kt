package monitor

import apm.ApmTracker

/** Reports (APM) how long a page of the given type took to load, in milliseconds. */
class PageLoadCostReport(@JvmField val pageType: String, @JvmField val costMs: Long) : Runnable {
    override fun run() = ApmTracker.report(this)
}
