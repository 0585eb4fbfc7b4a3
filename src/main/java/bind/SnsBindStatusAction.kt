package bind

import jr4.m
import pw4.Tracker
import ur4.l
import vr4.i

class SnsBindStatusAction(
    val statusCode: Int,
    val bindWay: String?,
    val source: String?,
    val errorMsg: String?,
    val bindDetail: String?
) : i(1), l<Tracker.SnsClientBindApiStatus.Builder, m> {
    override fun invoke(builder: Tracker.SnsClientBindApiStatus.Builder): m {
        // every field write is followed by the builder's change notification
        builder.eventId = 1113
        builder.y()
        builder.sampleRate = 1f
        builder.y()
        builder.statusCode = statusCode
        builder.y()
        // Null strings are written as empty strings, so the builder never receives null; source,
        // errorMsg and bindDetail below follow the same rule.
        builder.bindWay = bindWay ?: ""
        builder.y()
        builder.source = source ?: ""
        builder.y()
        builder.errorMsg = errorMsg ?: ""
        builder.y()
        builder.bindDetail = bindDetail ?: ""
        builder.y()
        return m.a
    }
}
