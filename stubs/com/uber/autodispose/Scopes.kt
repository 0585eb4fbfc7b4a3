// Stand-in for the shrunk names of AutoDispose 1.x (com.uber.autodispose:autodispose, which this
// hands on to): b0 a ScopeProvider, a0.b the unbound one, j.a(scope) a converter i, g(i, stream)
// the scoped stream z whose a(onNext, onError) subscribes.
package com.uber.autodispose

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

interface b0 : ScopeProvider

object a0 {
    @JvmField
    val b: b0 = object : b0 {
        override fun requestScope() = ScopeProvider.UNBOUND.requestScope()
    }
}

class i(val provider: ScopeProvider) {
    fun <T> a(source: Observable<T>): z<T> = g(this, source)
}

object j {
    @JvmStatic
    fun a(provider: ScopeProvider): i = i(provider)
}

interface z<T> : ObservableSubscribeProxy<T> {
    fun a(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable = subscribe(onNext, onError)
}

class g<T>(scope: i, source: Observable<T>) : z<T>,
    ObservableSubscribeProxy<T> by source.`as`(AutoDispose.autoDisposable<T>(scope.provider))
