package rxext

import com.xingin.foundation.framework.v2.Controller
import com.xingin.foundation.framework.v2.Linker
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScopedSubscribeTest {

    private class UnitController : Controller<Any, UnitController, Any>()

    @Test
    fun itemsStopWhenTheControllerDetaches() {
        val controller = UnitController()
        val linker = Linker<UnitController, Any, Any>(controller, Any())
        linker.dispatchAttach(null)
        val source = PublishSubject.create<Int>()
        val seen = mutableListOf<Int>()
        source.subscribeWithScope(controller) { seen.add(it) }

        source.onNext(1)
        linker.dispatchDetach()
        source.onNext(2)

        assertEquals(listOf(1), seen)
    }

    @Test
    fun anErrorGoesToTheCallersHandlerOrElseToTheLog() {
        val controller = UnitController()
        Linker<UnitController, Any, Any>(controller, Any()).dispatchAttach(null)
        val handled = PublishSubject.create<Int>()
        val logged = PublishSubject.create<Int>()
        val errors = mutableListOf<Throwable>()
        handled.subscribeWithScope(controller, {}, { errors.add(it) })
        logged.subscribeWithScope(controller) {}

        handled.onError(IllegalStateException("load failed"))
        logged.onError(IllegalStateException("not handled by the caller"))

        assertEquals(1, errors.size)
    }
}
