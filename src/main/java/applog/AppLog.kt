/*
 * Wraps android.util.Log. The category methods prefix the tag with the category name, while log,
 * logDebug, logError and logException pass the tag unchanged. Null messages become an empty string
 * except in errorWithThrowable.
 */
package applog

import android.util.Log

/** The log a line belongs to; its tag prefix. */
enum class LogCategory { COMMON_LOG, MATRIX_LOG, WEB_LOG }

/** Writes the app's log lines to the platform log. */
object AppLog {
    /**
     * For example, MATRIX_LOG with the tag "Feed" gives "MATRIX_LOG/Feed", and a null tag gives
     * "MATRIX_LOG/null".
     */
    private fun tag(category: LogCategory, tag: String?) = "${category.name}/$tag"

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun logDebug(tag: String?, message: String?) {
        Log.d(tag, message ?: "")
    }

    @JvmStatic
    fun logError(tag: String, message: String?) {
        Log.e(tag, message ?: "")
    }

    @JvmStatic
    fun logException(tag: String, error: Throwable?) {
        // The throwable's message becomes the log text, and the throwable itself is logged along
        // with its stack trace.
        Log.e(tag, error?.message ?: "", error)
    }

    @JvmStatic
    fun debug(category: LogCategory, tag: String?, message: String) {
        Log.d(tag(category, tag), message)
    }

    @JvmStatic
    fun info(category: LogCategory, tag: String, message: String) {
        Log.i(tag(category, tag), message)
    }

    @JvmStatic
    fun warn(category: LogCategory, tag: String, message: String?) {
        Log.w(tag(category, tag), message ?: "")
    }

    @JvmStatic
    fun errorWithThrowable(category: LogCategory, tag: String, message: String?, error: Throwable?) {
        Log.e(tag(category, tag), message, error)
    }

    @JvmStatic
    fun exception(category: LogCategory, tag: String, error: Throwable?) {
        Log.e(tag(category, tag), error?.message ?: "", error)
    }
}

typealias AppLogger = AppLog
