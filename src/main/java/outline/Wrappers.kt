package outline

import gp4.s_2
import io.reactivex.ObservableSource
import io.reactivex.Observer

object Wrappers {
    /** The source half of a subject (given as its source and its observer) as an Observable. */
    @JvmStatic
    fun <T> wrap(source: ObservableSource<T>, observer: Observer<T>): s_2<T> = s_2.from(source)
}
