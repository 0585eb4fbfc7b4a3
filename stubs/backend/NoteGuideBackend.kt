// Stand-in for the note-guide calls of the app's backend, over the in-memory store (see Backend):
// the guide is offered until the user answers it.
package backend

import com.google.gson.Gson
import com.xingin.matrix.noteguide.GrowthNoteGuiderBean
import com.xingin.matrix.noteguide.NoteGuideService
import io.reactivex.Observable

object NoteGuideBackend : NoteGuideService {
    private val gson = Gson()

    /** An answer to a guide message, as the store keeps it (in Backend.store.feedbacks). */
    data class GuideFeedback(val messageId: Int, val value: String, val type: String)

    override fun growthNoteGuider(): Observable<GrowthNoteGuiderBean> = Observable.fromCallable {
        val store = Backend.store
        store.noteGuide?.takeIf { guide -> store.feedbacks.none { it is GuideFeedback && it.messageId == guide.messageId } }
            ?.let { gson.fromJson(gson.toJson(it), GrowthNoteGuiderBean::class.java) }
            ?: GrowthNoteGuiderBean()
    }

    override fun profileGuideFeedback(messageId: Int, feedbackValue: String, feedbackType: String): Observable<Any> =
        Observable.fromCallable { GuideFeedback(messageId, feedbackValue, feedbackType).also { Backend.store.feedbacks.add(it) } }
}
