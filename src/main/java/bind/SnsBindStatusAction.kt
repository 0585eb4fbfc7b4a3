/*
 * Fills a SnsClientBindApiStatus tracker builder with a fixed event id and a sample rate of 1,
 * plus the bind status fields it was constructed with.
 */
package bind

import pw4.Tracker
import kotlin.jvm.internal.Lambda

class SnsBindStatusAction(
    val statusCode: Int,
    val bindWay: String?,
    val source: String?,
    val errorMsg: String?,
    val bindDetail: String?
) : Lambda<Unit>(1), (Tracker.SnsClientBindApiStatus.Builder) -> Unit {
    override fun invoke(builder: Tracker.SnsClientBindApiStatus.Builder): Unit {
        // every field write is followed by the builder's change notification
        builder.eventId = 1113
        builder.y()
        builder.sampleRate = 1f
        builder.y()
        builder.statusCode = statusCode
        builder.y()
        // Null strings are written as empty strings, so the builder never receives null text.
        builder.bindWay = bindWay ?: ""
        builder.y()
        builder.source = source ?: ""
        builder.y()
        builder.errorMsg = errorMsg ?: ""
        builder.y()
        builder.bindDetail = bindDetail ?: ""
        builder.y()
        return Unit
    }
}
