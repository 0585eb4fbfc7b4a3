package app.textspan

import android.util.Log

/** Logs an error message of the note pages. */
fun logError(msg: String) {
    Log.e("MatrixLog", msg)
}
