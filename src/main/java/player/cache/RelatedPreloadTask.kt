/*
 * A runnable named relatedPreparePreload that passes its PrefetchTask to the shared PreloadManager
 * when executed.
 */
package player.cache

import com.xingin.utils.async.run.task.XYRunnable
import prefetch.PrefetchTask

class RelatedPreloadTask(
    val request : PrefetchTask) : XYRunnable("relatedPreparePreload") {

    override fun execute() {
        PreloadHolder.executor.preload(request)
    }
}
