/*
 * Checks in one test that values pass from real RxJava sources into the short-named types and back
 * out to a real test observer. It also checks that a subscription bound to a CompletableSubject
 * scope stops receiving once that scope completes.
 */
package gp4

import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import io.reactivex.subjects.CompletableSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The shrunk RxJava names the code calls carry values to and from the real RxJava types. */
class RxStandInsTest {

    @Test
    fun valuesFlowBetweenTheShrunkAndTheRealTypesAndScopedStreamsEnd() {
        val subject = fq4.d<Int>()
        val seen = mutableListOf<Int>()
        // Given the lambdas passed, the assertion expects 1, 2, 3 to arrive as 4 and 6.
        subject.g0 { it * 2 }.R { it > 2 }.subscribe { seen.add(it) }
        Observable.just(1, 2, 3).subscribe(subject)
        assertEquals(listOf(4, 6), seen)

        val relay = fq4.b<String>()
        relay.a("last")
        assertTrue(relay.b1())
        s_2.from(relay).test().assertValue("last")

        val scope = CompletableSubject.create()
        val scoped = mutableListOf<Int>()
        val source = fq4.d<Int>()
        com.uber.autodispose.g(com.uber.autodispose.j.a(ScopeProvider { scope }), source).a({ scoped.add(it) }, {})
        source.a(1)
        // The scope completes between the two values, so only 1 may reach the subscriber.
        scope.onComplete()
        source.a(2)
        assertEquals(listOf(1), scoped)
    }
}
