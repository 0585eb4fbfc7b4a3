package shared

import io.reactivex.Observable

/** Tells a page that it may now render what was preloaded for it. */
object PreloadSignal {
    private val signals = fq4.d<Unit>()

    @JvmStatic
    fun observe(): Observable<Unit> = signals

    @JvmStatic
    fun post() = signals.a(Unit)
}
