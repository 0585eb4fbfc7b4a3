package feedback.repository

import feedback.model.FeedbackBean
import io.reactivex.Observable
import serviceloader.ServiceRegistry

/** The server calls of the feedback panel. */
interface FeedbackService {
    /** The user is not interested in noteId, for the reason given (targetType says in what). */
    fun dislike(noteId: String, targetType: String, reason: String, trackId: String): Observable<Any>

    /** Takes the user's dislike of noteId back. */
    fun withdrawDislike(noteId: String): Observable<Any>

    /** Where to fetch image fileId from, stamped with watermark unless it is empty. */
    fun downloadSource(fileId: String, format: String, filter: String?, watermark: String): Observable<String>
}

/** Reaches the feedback panel's server calls through the app's service registry. */
class FeedbackRepository {
    private val service: Observable<FeedbackService>
        get() = ServiceRegistry.instance.getService(FeedbackService::class.java)?.let { Observable.just(it) }
            ?: Observable.error(IllegalStateException("no FeedbackService registered"))

    fun dislike(bean: FeedbackBean, targetType: String, reason: String): Observable<Any> =
        service.flatMap { it.dislike(bean.noteId, targetType, reason, bean.trackId) }

    fun withdraw(bean: FeedbackBean): Observable<Any> = service.flatMap { it.withdrawDislike(bean.noteId) }

    fun downloadSource(fileId: String, format: String, filter: String?, watermark: String): Observable<String> =
        service.flatMap { it.downloadSource(fileId, format, filter, watermark) }
}
