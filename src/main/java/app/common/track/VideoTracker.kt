/*
 * Records load durations per stage in one process-wide object. startStage() stamps the
 * elapsed-realtime clock, finishStage() turns that stamp into a duration, and reportStatus()
 * uploads a copy of all durations so far. The stage maps are guarded by the object's lock, while
 * status is volatile and set without that lock.
 */
package app.common.track

import android.os.Build
import android.os.Process
import android.os.SystemClock
import xytrack.TrackerUploader

enum class TrackStage { FIRST_LOAD, VIDEO_LOAD }

enum class TrackStatus { SUCCESS, FAILURE }

/**
 * Times the video feed's loading stages and reports the load's status with the stage times.
 */
object VideoTracker {

    class VideoLoadReport(@JvmField val status: TrackStatus?, @JvmField val stageDurationsMs: Map<TrackStage, Long>)

    private val stageStarts = HashMap<TrackStage, Long>()
    private val stageDurations = LinkedHashMap<TrackStage, Long>()

    @JvmStatic
    @Volatile
    var status: TrackStatus? = null
        private set

    @JvmStatic
    fun updateStatus(status: TrackStatus) {
        this.status = status
    }

    @JvmStatic
    fun startStage(stage: TrackStage) = synchronized(this) {
        stageStarts[stage] = SystemClock.elapsedRealtime()
    }

    /** A stage finished without a start counts from process start. */
    @JvmStatic
    fun finishStage(stage: TrackStage) = synchronized(this) {
        // Example: a stage started at 1200 ms and finished at 1500 ms stores 300. Before Android
        // N, a stage with no start stores the whole elapsed time since boot.
        stageDurations[stage] = SystemClock.elapsedRealtime() - (stageStarts.remove(stage)
            ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Process.getStartElapsedRealtime() else 0L)
    }

    @JvmStatic
    fun reportStatus(status: TrackStatus) = synchronized(this) {
        // The copy keeps later stages out of this report; durations are never cleared, so a second
        // report sends them again.
        TrackerUploader.sendApm(VideoLoadReport(status, LinkedHashMap(stageDurations)))
    }
}
