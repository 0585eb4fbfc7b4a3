// Stand-in for the video player SDK's preloader: it fetches nothing, but keeps each request it was
// given, in order, and runs the request's follow-up as a finished fetch would.
package preload

import prefetch.PrefetchTask
import java.util.concurrent.CopyOnWriteArrayList

class PreloadManager {
    /** The requests handed over so far. */
    val preloaded: MutableList<PrefetchTask> = CopyOnWriteArrayList()

    fun preload(task: PrefetchTask) {
        preloaded.add(task)
        task.runnable?.run()
    }
}
