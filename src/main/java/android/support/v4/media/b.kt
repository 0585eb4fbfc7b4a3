// The app's own stream and string helpers under a shrunk name (not the support library).
package android.support.v4.media

import gp4.s_2
import io.reactivex.Observable

object b {
    /** A read-only view of the subject [source]; callers pass the same subject as [subject]. */
    @JvmStatic
    fun <T> f(source: Observable<T>, subject: Any?): s_2<T> = s_2.from(source.hide())

    /** The three parts joined, as the comment delete sync flag. */
    @JvmStatic
    fun e(first: Any?, second: Any?, third: Any?): String = "$first$second$third"
}
