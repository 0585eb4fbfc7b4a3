// Stand-in for the app's file downloader: a download copies its source into the file the caller
// asked for (the app's assets for asset:///, a file for file://, else the URL, which here only the
// loopback's servers answer) and reports the download's steps, in order, on the caller's thread;
// it is written beside the file and moved in once whole, so a failed one leaves an earlier copy;
// a source that can't be read, or a malformed address, is reported through onError.
package download

import android.net.Uri
import com.xingin.utils.XYUtilsCenter
import java.io.File
import java.io.IOException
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
        val part = File(file.path + ".part")
        try {
            file.parentFile?.mkdirs()
            val uri = Uri.parse(url)
            when (uri.scheme) {
                "asset" -> XYUtilsCenter.getApp().assets.open(uri.path.orEmpty().removePrefix("/"))
                "file" -> File(uri.path.orEmpty()).inputStream()
                else -> URL(url).openStream()
            }.use { source -> part.outputStream().use { source.copyTo(it) } }
            if (!part.renameTo(file)) throw IOException("can't move the download into $file")
        } catch (e: Exception) {
            part.delete()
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
