/*
 * Packs an error's name, throwable, tag and extras into one ErrorReport and hands it to the
 * uploader as an APM event.
 */
package tracker

import xytrack.TrackerUploader

/** Reports errors the app traces, as APM events. */
object ErrorTracker {

    /**
     * Carries error and tag as given, null included.
     */
    class ErrorReport(
        @JvmField val name: String,
        @JvmField val error: Throwable?,
        @JvmField val tag: Any?,
        @JvmField val extras: Map<String, Any?>,
    )

    @JvmStatic
    fun report(name: String, error: Throwable?, tag: Any?, extras: Map<String, Any?>) {
        TrackerUploader.sendApm(ErrorReport(name, error, tag, extras))
    }
}
