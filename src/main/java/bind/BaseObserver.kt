/*
 * Observer base with empty subscription and completion hooks; onError and a remain overridable.
 */
package bind

import gp4.z
import io.reactivex.disposables.Disposable

open class BaseObserver<E> : z<E> {
    override fun onError(e: Throwable) {
        nf2.c.a.b(e)
    }

    final override fun onComplete() {}

    override fun a(t: E) {}

    final override fun b(d: Disposable) {}
}
