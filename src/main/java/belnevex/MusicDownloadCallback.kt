/*
 * Serves as the download callback for one music file. When the download is reported as done, it
 * hands the local file and its URL to the player's playLocalFile, and it writes percentage
 * progress to the log.
 */
package belnevex

import android.os.SystemClock
import com.xingin.matrix.music.header.MusicPagePlayerImpl
import com.xingin.utils.core.FileDigestUtils
import download.DownloadCallback
import logging.logMatrixTagged
import java.io.File

/**
 * Holds the player, the target file and the source URL given at construction, and passes all three
 * unchanged to playLocalFile.
 */
class MusicDownloadCallback(
    private val player: MusicPagePlayerImpl,
    private val file: File,
    private val musicUrl: String
) : DownloadCallback {
    private val expectedId: String? = null

    override fun onPause() {

    }

    override fun onStart() {
        SystemClock.elapsedRealtime()
    }

    override fun onProgress(
        currentSize: Long,
        totalSize: Long
    ) {

    }

    override fun onCancel() {

    }

    override fun onFinish() {

    }

    override fun onError(errorMessage: String?) {

    }

    override fun onDownloaded(id: String?) {
        // Play when no id is expected, or when the downloaded file matches it.
        when {
            expectedId == null || expectedId.isBlank() -> player.playLocalFile(file, musicUrl)
            expectedId == FileDigestUtils.getDigest(file) -> player.playLocalFile(file, musicUrl)
        }
    }

    override fun onProgress(isp: Int) {
        logMatrixTagged("MatrixMusicPlayerImpl", "download progress: $isp")
    }
}
