// Stand-in for the shrunk name of RxJava 2's DisposableHelper.
package lp4

import io.reactivex.disposables.Disposable

object c {
    @JvmStatic
    fun dispose(d: Disposable?): Boolean {
        if (d == null || d.isDisposed) return false
        d.dispose()
        return true
    }
}
