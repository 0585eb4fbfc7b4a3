// Stand-in for the video tab's call of the app's backend, over the in-memory store (see Backend):
// the tab's feed is the store's video notes, in feed order.
package backend

import com.google.gson.Gson
import com.xingin.entities.notedetail.NoteFeed
import io.reactivex.Observable
import redtube.VideoTabService

object VideoTabBackend : VideoTabService {
    private val gson = Gson()

    override fun videoTabFeed(cursor: String, num: Int): Observable<List<NoteFeed>> =
        Observable.fromCallable {
            val videos = Backend.store.feed.mapNotNull { it.note?.takeIf { note -> note.type == "video" } }
            val start = cursor.toIntOrNull() ?: 0
            // As sent over the wire: the app gets its own copies, not the store's objects.
            videos.drop(start).take(num).map { gson.fromJson(gson.toJson(it), NoteFeed::class.java) }
        }
}
