// Units whose view may be made apart from their presenter (inflated ahead, or by the builder):
// the presenter tells when its view is loaded.
package asyncmvp

import android.view.LayoutInflater
import android.view.ViewGroup
import com.uber.autodispose.ScopeProvider
import com.xingin.foundation.framework.v2.BasePresenter
import framework.PresenterLifecycle
import io.reactivex.CompletableSource
import io.reactivex.subjects.BehaviorSubject

/** A builder whose units' views are inflated apart from their presenters (of type P). */
open class MvpBuilder<V, L, D, P>(dependency: D) : mvp.MvpBuilder<V, L, D, P>(dependency) {
    /** A new presenter for a unit. */
    open fun newPresenter(): P = createPresenter()

    open fun createPresenter(): P = throw UnsupportedOperationException(javaClass.name + " makes no presenter")

    /** Builds the unit under parentViewGroup; viewFactoryCallback gets its view. */
    open fun createView(parentViewGroup: ViewGroup, viewFactoryCallback: (V) -> Unit): L =
        throw UnsupportedOperationException(javaClass.name + " builds no unit")

    /**
     * Inflates layoutId for parent (the view is not added to it), gives it to listener (which
     * places it) and returns a new presenter holding it, its view loaded.
     */
    @Suppress("UNCHECKED_CAST")
    fun inflate(layoutId: Int, parent: ViewGroup, listener: (V) -> Unit): P {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false) as V
        val presenter = newPresenter()
        (presenter as BasePresenter<V>).view = view
        listener(view)
        (presenter as? MvpPresenter<*>)?.dispatchLoad()
        return presenter
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : P> buildView(layoutId: Int, parent: ViewGroup, viewFactoryCallback: (V) -> Unit): T =
        inflate(layoutId, parent, viewFactoryCallback) as T
}

/**
 * A presenter whose view is loaded when dispatchLoad runs; its events replay the last one to late
 * subscribers. It is a scope too: what is bound to it ends when it unloads.
 */
open class MvpPresenter<V> : BasePresenter<V>(), ScopeProvider {
    private val lifecycle = BehaviorSubject.create<PresenterLifecycle.Event>()

    fun events(): gp4.s_2<PresenterLifecycle.Event> = gp4.s_2.from(lifecycle)

    /** The view is loaded. */
    fun dispatchLoad() = lifecycle.onNext(PresenterLifecycle.Event.LOAD)

    override fun willUnload() {
        super.willUnload()
        lifecycle.onNext(PresenterLifecycle.Event.UNLOAD)
    }

    override fun requestScope(): CompletableSource =
        lifecycle.filter { it == PresenterLifecycle.Event.UNLOAD }.firstElement().ignoreElement()
}
