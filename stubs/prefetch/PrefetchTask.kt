// Stand-in for the video player SDK's prefetch request: which note's video to fetch ahead, at which
// page position, and what to run (the prepare) once it is fetched.
package prefetch

class PrefetchTask(@JvmField var url: String = "") {
    @JvmField var noteId: String = ""
    @JvmField var position: Int = 0
    @JvmField var runnable: Runnable? = null
}
