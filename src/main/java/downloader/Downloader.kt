package downloader

import android.app.Activity
import download.DownloadCallback
import download.FileDownloader
import feedback.repository.FeedbackRepository
import logging.Logger
import java.io.File

/**
 * Saves image fileId of a note: asks the server for its source in picFormat, with the converter
 * (filter) applied and the binder's watermark unless disabled, and downloads it into the app's files.
 */
fun download(
    activity: Activity,
    fileId: String,
    binderId: String,
    picFormat: String,
    converter: String?,
    disableWaterMark: Boolean,
) {
    FeedbackRepository().downloadSource(fileId, picFormat, converter, if (disableWaterMark) "" else binderId)
        .subscribe({ FileDownloader.download(it, File(activity.filesDir, "download/$fileId"), SaveCallback(fileId, it)) }, { Logger.logError(it) })
}

/** Logs where the image was saved from, or why it was not. */
private class SaveCallback(private val fileId: String, private val url: String) : DownloadCallback {
    override fun onStart() = Unit
    override fun onProgress(currentSize: Long, totalSize: Long) = Unit
    override fun onProgress(isp: Int) = Unit
    override fun onPause() = Unit
    override fun onCancel() = Unit
    override fun onError(errorMessage: String?) = Logger.log("download", "$fileId not saved: $errorMessage")
    override fun onDownloaded(id: String?) = Logger.log("download", "saved $fileId from $url")
    override fun onFinish() = Unit
}
