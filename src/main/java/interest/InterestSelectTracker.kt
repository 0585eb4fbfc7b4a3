/*
 * Declares the interest-select page's tracking as paired build and track methods for card
 * selection, submit success, page duration and modal shows.
 */
package interest

import interestmodel.InterestItem
import tracker.TrackerBuilder
import trackevent.TrackedEvent

/** The interest-select page's tracking. */
interface InterestSelectTracker {
    /**
     * The select flag comes first here but last in buildTargetEvent, so check the order when
     * calling either.
     */
    fun trackTargetEvent(select: Boolean, card: InterestItem, cardIndex: Int)
    fun buildTargetEvent(card: InterestItem, cardIndex: Int, select: Boolean): TrackedEvent
    fun buildSubmitSuccessEvent(): TrackedEvent
    fun trackSubmitSuccess()
    fun trackPageDuration(duration: Long)
    fun buildPageDurationEvent(duration: Long): TrackerBuilder
    fun buildModalShowEvent(mode: Int): TrackerBuilder
    fun trackModalShow(mode: Int)
}
