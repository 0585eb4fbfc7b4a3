// Stand-in for the people-feed call of the app's backend: the viewer's friends in the store (see
// Backend), with the note's author picked if a friend, and the note by id.
package backend

import com.google.gson.Gson
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.entities.social.pf.TopFriendFeedUserBean
import io.reactivex.Observable
import peoplefeed.PeopleFeed
import peoplefeed.PeopleFeedService

object PeopleFeedBackend : PeopleFeedService {
    private val gson = Gson()

    override fun loadNote(noteId: String): Observable<PeopleFeed> = Observable.fromCallable {
        val note = Backend.store.note(noteId) ?: throw NoSuchElementException("note $noteId not found")
        val users = Backend.store.peopleFeed.map { gson.fromJson(gson.toJson(it), TopFriendFeedUserBean::class.java) }
        PeopleFeed(users, users.firstOrNull { it.id == note.user?.id }?.id ?: "", gson.fromJson(gson.toJson(note), NoteFeed::class.java))
    }
}
