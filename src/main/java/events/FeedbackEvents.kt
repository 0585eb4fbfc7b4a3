// What the feedback panel tells its host, on the host's feedback-event subject.
package events

import feedback.model.FeedbackBean

/** A click on a row of the feedback panel: the row's entry. */
typealias ItemsClickEvent = feedback.model.FeedbackItem

/** The panel closed: the host may count its note as shown again. */
class ExposureEvent

/** Save the image fileId (with the binder's watermark unless disabled) through the host. */
class DownloadRequestEvent(
    @JvmField val fileId: String,
    @JvmField val binderId: String,
    @JvmField val picFormat: String,
    @JvmField val converter: String?,
    @JvmField val disableWaterMark: Boolean,
    @JvmField val livePhotoUrl: String?
)

/** Save the video of the note at position in the video feed's tab tabName. */
class VideoFeedDownloadEvent(@JvmField val position: Int, @JvmField val tabName: String)

/** The report page opens for this note. */
class ReportPageEvent(@JvmField val bean: FeedbackBean)

/** The user picked a playback speed for the video of note noteId. */
class VideoSpeedEvent(@JvmField val noteId: String, @JvmField val speed: Float)
