// The app's log, written to android.util.Log. The other log names (MatrixLog, AppLog,
// CommentLogger) are this object.
package logging

import android.util.Log
import io.reactivex.functions.Consumer

/** The part of the app a log line belongs to. */
enum class LogCategory {
    COMMON_LOG,
    MATRIX_LOG,
    GROWTH_LOG,
    ALPHA_LOG
}

object Logger {
    private const val TAG = "MatrixLog"

    @JvmStatic
    fun log(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun log(tag: String?, msg: String?) {
        Log.i(tag ?: TAG, msg ?: "")
    }

    /** Logs [msg] in [category]. */
    @JvmStatic
    fun log(category: LogCategory, tag: String?, msg: String) {
        Log.i(tag ?: category.name, msg)
    }

    @JvmStatic
    fun i(tag: String?, msg: String) = log(tag, msg)

    @JvmStatic
    fun verbose(tag: String?, msg: String) {
        Log.v(tag ?: TAG, msg)
    }

    @JvmStatic
    fun debug(tag: String?, msg: String) {
        Log.d(tag ?: TAG, msg)
    }

    @JvmStatic
    fun debug(category: LogCategory, tag: String?, msg: String, e: Throwable?) {
        Log.d(tag ?: category.name, msg, e)
    }

    @JvmStatic
    fun info(tag: String?, msg: String) = log(tag, msg)

    @JvmStatic
    fun info(category: LogCategory, tag: String?, msg: String?, e: Throwable?) {
        Log.i(tag ?: category.name, msg, e)
    }

    @JvmStatic
    fun warn(category: LogCategory, tag: String?, msg: String, e: Throwable?) {
        Log.w(tag ?: category.name, msg, e)
    }

    @JvmStatic
    fun error(category: LogCategory, tag: String?, e: Throwable?) {
        Log.e(tag ?: category.name, e?.message, e)
    }

    @JvmStatic
    fun logThrowable(category: LogCategory, tag: String?, e: Throwable) = error(category, tag, e)

    @JvmStatic
    fun logError(e: Throwable) {
        Log.e(TAG, e.message, e)
    }

    @JvmStatic
    fun logMatrixException(e: Throwable) = logError(e)

    @JvmStatic
    fun d(tag: String?, msg: String) = debug(tag, msg)

    @JvmStatic
    fun w(tag: String?, msg: String) {
        Log.w(tag ?: TAG, msg)
    }

    @JvmStatic
    fun e(tag: String?, msg: String) {
        Log.e(tag ?: TAG, msg)
    }

    /** Logs [msg] of the matrix part under [tag]. */
    @JvmStatic
    fun logMatrixTagged(tag: String?, msg: String) = debug(tag, msg)
}

typealias MatrixLog = Logger

/** Logs [msg] under [tag]. */
fun logMatrixTagged(tag: String, msg: String) = Logger.log(tag, msg)

/** Error consumers that log what they get. */
object ErrorLogger {
    @JvmField
    val onFeedbackError: Consumer<Throwable> = Consumer(Logger::logError)
}
