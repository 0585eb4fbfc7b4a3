// Stand-in for the people-feed call of the app's backend: a note by id, from the store (see Backend).
package backend

import com.google.gson.Gson
import com.xingin.entities.notedetail.CaldaLix
import io.reactivex.Observable
import peoplefeed.PeopleFeedService

object PeopleFeedBackend : PeopleFeedService {
    private val gson = Gson()

    override fun loadNote(noteId: String): Observable<CaldaLix> = Observable.fromCallable {
        val note = Backend.store.note(noteId) ?: throw NoSuchElementException("note $noteId not found")
        gson.fromJson(gson.toJson(note), CaldaLix::class.java)
    }
}
