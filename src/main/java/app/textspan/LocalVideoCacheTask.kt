/*
 * Runs as a background task that stores a video through VideoStorageManager, and skips the work
 * entirely when the video key is null.
 */
package app.textspan

import android.net.Uri
import com.xingin.utils.async.run.task.XYRunnable

class LocalVideoCacheTask(private val videoKey: String?, private val cacheName: String?, private val videoUri: Uri?) : XYRunnable("videoCacheLocal") {

    public override fun execute() {
        VideoStorageManager.storeVideo(videoKey ?: return, cacheName, videoUri)
    }
}
