// Stand-in for the shrunk names of RxJava 2's subjects (io.reactivex.subjects, which this hands on
// to): d is a PublishSubject, b a BehaviorSubject; h_2, h and e are the supertypes fields are
// declared with. a(x) emits x.
package fq4

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

abstract class h_2<T> : gp4.s_2<T>(), gp4.z<T> {
    protected abstract val subject: Subject<T>

    override fun a(t: T) = onNext(t)
    override fun b(d: Disposable) = onSubscribe(d)
    override fun onNext(t: T) = subject.onNext(t)
    override fun onSubscribe(d: Disposable) = subject.onSubscribe(d)
    override fun onError(e: Throwable) = subject.onError(e)
    override fun onComplete() = subject.onComplete()
    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)

    /** Whether anyone is subscribed. */
    fun a1(): Boolean = subject.hasObservers()
}

abstract class h<T> : h_2<T>()

abstract class e<T> : h<T>()

open class d<T> : e<T>() {
    override val subject: Subject<T> = PublishSubject.create<T>().toSerialized()
}

open class b<T> : e<T> {
    private val behavior: BehaviorSubject<T>
    final override val subject: Subject<T>

    constructor() {
        behavior = BehaviorSubject.create()
        subject = behavior.toSerialized()
    }

    constructor(initial: T) {
        behavior = BehaviorSubject.createDefault(initial)
        subject = behavior.toSerialized()
    }

    /** Whether a value has been emitted. */
    fun b1(): Boolean = behavior.hasValue()

    val value: T? get() = behavior.value
}
