package imagetrack

import tracker.TrackerBuilder
import xytrack.TrackerUploader

/** What an image browser page tracks, and the events it builds for that. */
interface ImageBrowserTrackable {
    fun startTracking()
    fun trackSearch(searchQuery: String)
    fun trackView()
    fun trackEntries(searchKeywords: Map<Int, String>)
    fun createPageTracker(): TrackerBuilder
    fun createIndexTracker(index: Int): TrackerBuilder
    fun createViewTracker(): TrackerBuilder
    fun createSearchTracker(query: String): TrackerBuilder
    fun buildImageTracking(index: Int, extraData: Any?): TrackerBuilder
    fun getEventId(): Int
    fun getPageCode(): Int
    fun getPageEndCode(): Int
    fun getTimestamp(): Long
    fun setTimestamp(timestamp: Long)
}

/**
 * Reports how long a note's images took to load: each image's load cost, the first image's show
 * time, and, when the page pauses, the record of the item (its attach cost and loads so far).
 */
class ImageLoadTracker {

    class LoadCost(
        @JvmField val position: Int,
        @JvmField val costMs: Long,
        @JvmField val host: String,
        @JvmField val sceneType: Int,
        @JvmField val entranceSource: String?,
        @JvmField val isCurrentImage: Int,
    )

    class FirstImageShown(
        @JvmField val noteId: String,
        @JvmField val host: String,
        @JvmField val costMs: Long,
        @JvmField val costFromCacheMs: Long,
        @JvmField val sceneType: Int,
        @JvmField val appTransTime: Int,
        @JvmField val imageIndex: Int,
        @JvmField val trackSource: String?,
    )

    class Record {
        @JvmField var attachCost = 0L
        @JvmField var loadCount = 0
    }

    var record: Record? = Record()

    fun trackLoadCost(position: Int, costMs: Long, host: String, sceneType: Int, entranceSource: String?, isCurrentImage: Int) {
        record?.let { it.loadCount++ }
        TrackerUploader.sendApm(LoadCost(position, costMs, host, sceneType, entranceSource, isCurrentImage))
    }

    fun trackFirstImageShown(noteId: String, host: String, costMs: Long, costFromCacheMs: Long, sceneType: Int, appTransTime: Int,
                             imageIndex: Int, trackSource: String?) {
        TrackerUploader.sendApm(FirstImageShown(noteId, host, costMs, costFromCacheMs, sceneType, appTransTime, imageIndex, trackSource))
    }

    class ImageLoaded(@JvmField val costMs: Long, @JvmField val clickTime: Long)

    /** A photo's new image showed, costMs after its load began, on a page opened at clickTime. */
    fun onImageLoaded(costMs: Long, clickTime: Long) {
        TrackerUploader.sendApm(ImageLoaded(costMs, clickTime))
    }

    /** Reports the record so far and starts a new one. */
    fun onPause() {
        record?.let { TrackerUploader.sendApm(it) }
        record = Record()
    }
}
