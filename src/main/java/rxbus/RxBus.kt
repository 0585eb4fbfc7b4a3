package rxbus

import gp4.s_2
import io.reactivex.subjects.PublishSubject

/** App-wide events: what is posted reaches each observer of its class. */
object RxBus {
    private val events = PublishSubject.create<Any>().toSerialized()

    @JvmStatic
    fun post(event: Any) = events.onNext(event)

    @JvmStatic
    fun <T> observe(eventClass: Class<T>): s_2<T> = s_2.from(events.ofType(eventClass))
}
