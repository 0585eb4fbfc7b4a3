package frameworkext

import com.uber.autodispose.ScopeProvider
import gp4.s_2
import io.reactivex.Observable
import rxext.RxExtensions

/** This stream, ending when [scope] ends. */
fun <T> Observable<T>.scopedTo(scope: ScopeProvider): s_2<T> = RxExtensions.untilScopeEnds(this, scope)
