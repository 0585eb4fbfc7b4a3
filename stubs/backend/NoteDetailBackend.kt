// Stand-in for the note-detail calls of the app's backend, over the in-memory store (see Backend).
package backend

import com.google.gson.Gson
import com.xingin.entities.notedetail.VideoFeedbackRequestBody
import com.xingin.entities.notedetail.VoteUserModel
import com.xingin.notebase.entities.notedetail.DetailFeedItem
import com.xingin.notebase.entities.notedetail.DetailFeedResponse
import com.xingin.notebase.notedetail.service.NoteDetailService
import io.reactivex.Observable
import widgets.AsyncWidgetsEntity

object NoteDetailBackend : NoteDetailService {
    private val gson = Gson()

    override fun detailFeed(sourceNoteId: String, cursor: String, num: Int): Observable<DetailFeedResponse> =
        Observable.fromCallable {
            val feed = Backend.store.feed
            val start = cursor.toIntOrNull()
                ?: feed.indexOfFirst { it.note?.id == sourceNoteId }.coerceAtLeast(0)
            val end = minOf(feed.size, start + num)
            DetailFeedResponse().apply {
                // As sent over the wire: the app gets its own copies, not the store's objects.
                items = feed.subList(start, end).map { gson.fromJson(gson.toJson(it), DetailFeedItem::class.java) }
                this.cursor = end.toString()
                hasMore = end < feed.size
            }
        }

    override fun getVoteUserDetail(voteId: String, optionId: String, cursor: String, num: Int): Observable<List<VoteUserModel>> =
        Observable.error(UnsupportedOperationException("votes are not served yet"))

    override fun sendVideoFeedback(body: VideoFeedbackRequestBody): Observable<Any> =
        Observable.fromCallable { Backend.store.feedbacks.add(body); body }

    override fun asyncWidgets(noteId: String): Observable<AsyncWidgetsEntity> =
        Observable.fromCallable { Backend.store.widgets[noteId] ?: AsyncWidgetsEntity() }
}
