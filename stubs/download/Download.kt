// Stand-in for the app's file downloader: copies the source it is given into the file the caller
// asked for (the app's assets for asset:///, a local file for file:// or a path, any other URL
// through java.net, which here reaches only this machine) and reports the download's steps, in
// order, on the caller's thread; a source that can't be read ends in onError.
package download

import android.net.Uri
import com.xingin.utils.XYUtilsCenter
import java.io.File
import java.io.InputStream
import java.net.URL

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
            open(url).use { source -> file.outputStream().use { source.copyTo(it) } }
        } catch (e: Exception) {
            file.delete()
            callback.onError(e.message ?: e.toString())
            callback.onFinish()
            return
        }
        callback.onProgress(file.length(), file.length())
        callback.onProgress(100)
        callback.onDownloaded(null)
        callback.onFinish()
    }

    private fun open(url: String): InputStream {
        val uri = Uri.parse(url)
        return when (uri.scheme) {
            "asset" -> XYUtilsCenter.getApp().assets.open(uri.path.orEmpty().removePrefix("/"))
            null, "file" -> File(uri.path.orEmpty()).inputStream()
            else -> URL(url).openStream()
        }
    }
}
