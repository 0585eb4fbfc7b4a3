package frameworkext

import com.uber.autodispose.ScopeProvider
import gp4.s_2
import io.reactivex.Observable
import rxext.RxExtensions

/** This stream, ending when [scope] ends. */
fun <T> Observable<T>.scopedTo(scope: ScopeProvider): s_2<T> = RxExtensions.untilScopeEnds(this, scope)

/** The presenter's view events: LOAD once its view is loaded (replayed), UNLOAD. */
fun asyncmvp.MvpPresenter<*>.events(): s_2<framework.PresenterLifecycle.Event> = events()
