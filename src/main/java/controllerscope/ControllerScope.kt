package controllerscope

import com.uber.autodispose.ScopeProvider
import gp4.s_2
import io.reactivex.Observable
import rxext.RxExtensions

/** [observable], ending when [controller] detaches. */
fun <T> untilDetach(observable: Observable<T>, controller: ScopeProvider): s_2<T> =
    RxExtensions.untilScopeEnds(observable, controller)
