// The app's relays under their readable names. DetailStore is a PublishSubject (fq4.d) that also
// takes values through accept and post, ObservableSubject a BehaviorSubject (fq4.b); EventSubject is any
// subject (fq4.h_2), ActionObservable any relay (fq4.e), ClickObservable any stream (gp4.s_2).
package subjects

import io.reactivex.functions.Consumer

open class DetailStore<T> : fq4.d<T>(), Consumer<T> {
    override fun accept(value: T) = onNext(value)

    fun post(value: T) = onNext(value)
}

open class ObservableSubject<T> : fq4.b<T> {
    constructor() : super()
    constructor(initial: T) : super(initial)
}

typealias EventSubject<T> = fq4.h_2<T>
typealias ActionObservable<T> = fq4.e<T>
