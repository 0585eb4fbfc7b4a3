package lambdagroup

import detail.soundtrack.SoundTrackController
import io.reactivex.functions.Predicate

/**
 * A filter of the sound-track corner's (position, state) events, keeping those of the controller's
 * own item; id names the filter within its group (2).
 */
class CapturingLambda(private val controller: SoundTrackController, private val id: Int) : Predicate<Pair<Int, Any>> {
    override fun test(event: Pair<Int, Any>): Boolean = event.first == controller.indexProvider()
}
