package eventbus

import gp4.s_2
import io.reactivex.subjects.PublishSubject

/** The app's event bus: events posted anywhere reach the observers of their class. */
object EventBus {
    private val events = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) = events.onNext(event)

    fun <T> observe(type: Class<T>): s_2<T> = s_2.from(events.ofType(type))
}
