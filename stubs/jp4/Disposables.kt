// Stand-in for the shrunk names of RxJava 2's Disposable (c) and CompositeDisposable (b; a adds).
package jp4

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

typealias c = Disposable

class b : Disposable {
    private val inner = CompositeDisposable()
    fun a(d: Disposable): Boolean = inner.add(d)
    override fun dispose() = inner.dispose()
    override fun isDisposed() = inner.isDisposed
}
