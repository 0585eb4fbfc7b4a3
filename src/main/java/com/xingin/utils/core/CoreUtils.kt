/*
 * Groups small static helpers over Android and the JDK: string and colour lookup through the
 * application from XYUtilsCenter, package version info, URL encoding, MD5 hex digests of strings
 * and files, a manufacturer check and delayed posting to the main thread. FileDigestUtils reuses
 * EncryptUtils.hex, so both digests are formatted alike.
 */
package com.xingin.utils.core

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.xingin.utils.XYUtilsCenter
import java.io.File
import java.net.URLEncoder
import java.security.MessageDigest

/** The app's strings and colours. */
object ResourceUtils {
    @JvmStatic
    fun getString(resId: Int, vararg args: Any?): String = XYUtilsCenter.getApp().getString(resId, *args)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(XYUtilsCenter.getApp(), resId)
}

typealias ResourceHelper = ResourceUtils

object ColorUtils {
    @JvmStatic
    fun getColor(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)
}

object AppUtils {
    @JvmStatic
    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    fun getAppVersionCode(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
}

object EncodeUtils {
    /** [text] encoded for a URL query. */
    @JvmStatic
    fun encode(text: String?): String? = text?.let { URLEncoder.encode(it, "UTF-8") }
}

object EncryptUtils {
    /** The MD5 digest of [text], in lower-case hex. */
    @JvmStatic
    fun encrypt(text: String): String = hex(MessageDigest.getInstance("MD5").digest(text.toByteArray()))

    /**
     * Each byte becomes two lower-case hex digits, negative bytes included, so a 16-byte MD5
     * digest gives 32 characters; e.g. byte 0x0A gives "0a".
     */
    internal fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}

object FileDigestUtils {
    /** The MD5 digest of [file]'s bytes, in lower-case hex. */
    @JvmStatic
    fun getDigest(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                // read returns -1 at end of stream; only the bytes read this round are fed, so a
                // short last chunk adds no stale buffer contents.
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return EncryptUtils.hex(digest.digest())
    }
}

object RomUtils {
    @JvmStatic
    fun isHuawei(): Boolean = Build.MANUFACTURER.equals("huawei", ignoreCase = true)
}

object UiThreadUtils {
    /**
     * The Boolean is Handler.postDelayed's result: false when the task could not be queued on the
     * main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(delayMs: Long, task: Runnable): Boolean = mainHandler.postDelayed(task, delayMs)
}
