package downloader

import android.app.Activity
import feedback.repository.FeedbackRepository
import logging.Logger

/**
 * Saves image fileId of a note: asks the server for its source in picFormat, with the converter
 * (filter) applied and the binder's watermark unless disabled.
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
        .subscribe({ Logger.log("download", "saved $fileId from $it") }, { Logger.logError(it) })
}
