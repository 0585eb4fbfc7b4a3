package detailintent

import android.content.Intent
import android.os.Bundle
import com.xingin.entities.NoteFeedIntentData
import page.PageIntent
import tracker.TrackerModel

/**
 * The arguments of the note-detail page: besides a page's, the note it opened on (its id and
 * type, "normal" or "video") and the page it was opened from, when that is a page the tracker
 * knows.
 */
class NoteDetailPageIntent(private val extras: Bundle?) : PageIntent(extras) {

    fun getIntentData(): NoteFeedIntentData? =
        getSourceNoteId().takeIf { it.isNotEmpty() }?.let { NoteFeedIntentData(it, extras?.getString(NOTE_TYPE) ?: "") }

    fun getParentSource(): TrackerModel.PageInstance? =
        TrackerModel.PageInstance.values().firstOrNull { it.name == getSource() }

    companion object {
        const val NOTE_TYPE = "note_type"

        @JvmStatic
        fun from(intent: Intent?): NoteDetailPageIntent = NoteDetailPageIntent(intent?.extras)
    }
}
