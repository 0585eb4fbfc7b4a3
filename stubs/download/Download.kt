// Stand-in for the app's file downloader: there is no network here, so a download writes an empty
// file where the caller asked (unless one is there) and reports the download's steps, in order,
// on the caller's thread.
package download

import java.io.File

interface DownloadCallback {
    fun onStart()
    fun onProgress(currentSize: Long, totalSize: Long)
    fun onProgress(isp: Int)
    fun onPause()
    fun onCancel()
    fun onError(errorMessage: String?)
    fun onDownloaded(id: String?)
    fun onFinish()
}

object FileDownloader {
    @JvmStatic
    fun download(url: String, file: File, callback: DownloadCallback) {
        callback.onStart()
        try {
            file.parentFile?.mkdirs()
            file.createNewFile()
        } catch (e: java.io.IOException) {
            callback.onError(e.message)
            callback.onFinish()
            return
        }
        callback.onProgress(file.length(), file.length())
        callback.onProgress(100)
        callback.onDownloaded(null)
        callback.onFinish()
    }
}
