package streamhelpers

import gp4.s_2
import io.reactivex.Observable

object SubjectStreams {
    /** A read-only view of the subject source (callers pass it twice). */
    @JvmStatic
    fun <T> asSource(source: Observable<T>, subject: Any?): s_2<T> = android.support.v4.media.b.f(source, subject)
}
