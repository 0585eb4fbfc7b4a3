package noteperf

import xytrack.TrackerUploader

/** Records the note-detail page's load steps for the performance reports. */
object NoteLoadRecorder {
    class FirstImageShown(@JvmField val noteId: String)

    /** The note's first image is on screen. */
    @JvmStatic
    fun onFirstImageShown(noteId: String) {
        TrackerUploader.sendApm(FirstImageShown(noteId))
    }
}
