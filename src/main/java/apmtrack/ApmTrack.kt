package apmtrack

import apmmodel.ApmModel.ClientLoginStatus
import apmmodel.ApmModel.SnsAndroidPrivacyPolicyClick
import pw4.Tracker.SnsClientBindApiStatus
import xytrack.TrackerUploader

typealias CommentActionApm = apm.ApmTracker
typealias CommentLoadApm = apm.ApmTracker

/** Hands APM events to the uploader. */
object TrackDispatcher {
    @JvmStatic
    fun dispatch(event: Any) {
        TrackerUploader.sendApm(event)
    }

    // An event given as the update of its builder: a new builder is filled with it and handed on.

    @JvmStatic
    @JvmName("dispatchLoginStatus")
    fun dispatch(update: (ClientLoginStatus.Builder) -> Unit) = dispatch(ClientLoginStatus.Builder().also(update))

    @JvmStatic
    @JvmName("dispatchPrivacyClick")
    fun dispatch(update: (SnsAndroidPrivacyPolicyClick.Builder) -> Unit) = dispatch(SnsAndroidPrivacyPolicyClick.Builder().also(update))

    @JvmStatic
    @JvmName("dispatchBindStatus")
    fun dispatch(update: (SnsClientBindApiStatus.Builder) -> Unit) = dispatch(SnsClientBindApiStatus.Builder().also(update))
}

/** Reports the note detail page's health: how long its first image took to show. */
open class NoteRouteHelper {
    class ImageLoadReport(
        @JvmField val noteId: String,
        @JvmField val host: String,
        @JvmField val trackSource: String?,
        @JvmField val clickTime: Long,
        @JvmField val costMs: Long,
        @JvmField val costFromCacheMs: Long,
        @JvmField val imageIndex: Int,
        @JvmField val sceneType: Int,
    )

    fun trackImageLoad(noteId: String, host: String, trackSource: String?, clickTime: Long, costMs: Long, costFromCacheMs: Long,
                       imageIndex: Int, sceneType: Int) {
        TrackerUploader.sendApm(ImageLoadReport(noteId, host, trackSource, clickTime, costMs, costFromCacheMs, imageIndex, sceneType))
    }
}
