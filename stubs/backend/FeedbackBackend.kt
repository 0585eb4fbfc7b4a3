// Stand-in for the feedback calls of the app's backend (not interested, its withdrawal, the
// download source of an image) and for the report module's report page, over the in-memory store
// (see Backend): a dislike is kept until withdrawn, a report is kept as the report page would send it.
package backend

import android.app.Activity
import android.xingin.com.spi.matrix.IReportProxy
import feedback.repository.FeedbackService
import io.reactivex.Observable

object FeedbackBackend : FeedbackService {

    data class Dislike(val noteId: String, val targetType: String, val reason: String, val trackId: String)
    data class Report(val noteId: String, val page: String, val source: String, val tabName: String)
    data class Download(val fileId: String, val watermark: String)

    override fun dislike(noteId: String, targetType: String, reason: String, trackId: String): Observable<Any> =
        Observable.fromCallable { Dislike(noteId, targetType, reason, trackId).also { Backend.store.feedbacks.add(it) } }

    override fun withdrawDislike(noteId: String): Observable<Any> = Observable.fromCallable {
        val feedbacks = Backend.store.feedbacks
        feedbacks.lastOrNull { it is Dislike && it.noteId == noteId }?.also { feedbacks.remove(it) }
            ?: throw NoSuchElementException("no dislike of $noteId")
    }

    override fun downloadSource(fileId: String, format: String, filter: String?, watermark: String): Observable<String> =
        Observable.fromCallable {
            val image = Backend.store.feed.mapNotNull { it.note }.flatMap { it.imageList }.firstOrNull { it.id == fileId }
                ?: throw NoSuchElementException("no image $fileId")
            Backend.store.feedbacks.add(Download(fileId, watermark))
            image.realUrl
        }

    /** The report page: takes the report of a note. */
    object ReportPage : IReportProxy {
        override fun jumpToRNReportPage(
            activity: Activity, position: Int, page: String, noteId: String, targetType: String, targetId: String,
            trackSource: String, source: String, tabName: String, fromList: Boolean, sourceNoteId: String,
            isFromFriendFeed: Boolean, clickAuthorId: String, isFromRedtube: Boolean, adsTrackId: String
        ) {
            Backend.store.feedbacks.add(Report(targetId, page, source, tabName))
        }
    }
}
