// Stand-in for the shrunk name of RxJava 2's Single.create; d subscribes an observer.
package up4

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe

class a<T>(source: SingleOnSubscribe<T>) : Single<T>() {
    private val built = Single.create(source)
    override fun subscribeActual(observer: SingleObserver<in T>) = built.subscribe(observer)
    fun d(observer: SingleObserver<in T>) = subscribe(observer)
}
