package peoplefeed

import com.xingin.entities.notedetail.NoteFeed
import com.xingin.entities.social.pf.TopFriendFeedUserBean
import friendfeed.FriendFeedNoteEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger
import serviceloader.ServiceRegistry

/** The backend's people-feed call: the people feed around the note with id, and the note. */
interface PeopleFeedService {
    fun loadNote(noteId: String): Observable<PeopleFeed>
}

/** The people feed around a note: the friends in its bar, whom of them it is of (if any), and the note. */
class PeopleFeed(@JvmField val users: List<TopFriendFeedUserBean>, @JvmField val selectedUserId: String, @JvmField val note: NoteFeed)

/** One entry of the people feed: the friend it is of. */
class PeopleFeedItem(@JvmField val user: TopFriendFeedUserBean?)

/**
 * The people feed over the note-detail page: the friends in its bar (and whom the user picked,
 * follows, and the bar's kind) and the note shown now. loadNote loads the people feed around a
 * note and the note for the bar; the note comes on noteEvents, and readyEvent says the people feed
 * is in and can take the next load.
 */
object PeopleFeedDataCenter {
    @JvmField var feedItems: List<PeopleFeedItem> = emptyList()
    @JvmField var selectedUserId: String = ""
    @JvmField var hasFollowed: Boolean = false
    @JvmField var cardType: String = ""
    @JvmField var currentNoteId: String = ""

    @JvmField val noteEvents = fq4.d<FriendFeedNoteEvent>()
    @JvmField val readyEvent = fq4.d<Unit>()

    @JvmStatic
    fun loadNote(noteId: String) {
        val service = ServiceRegistry.instance.getService(PeopleFeedService::class.java) ?: return
        service.loadNote(noteId).observeOn(AndroidSchedulers.mainThread()).subscribe({ feed ->
            feedItems = feed.users.map(::PeopleFeedItem)
            selectedUserId = feed.selectedUserId
            noteEvents.a(FriendFeedNoteEvent(feedItems, feed.note))
            readyEvent.a(Unit)
        }, Logger::logError)
    }
}
