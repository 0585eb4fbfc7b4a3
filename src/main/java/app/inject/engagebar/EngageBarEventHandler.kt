/*
 * Clears collectInProgress on every event except a CancelEvent. When the event is a GuideEvent, it
 * also opens the comment guide. A CancelEvent changes nothing.
 */
package app.inject.engagebar

import actions.CancelEvent
import actions.GuideEvent

internal class EngageBarEventHandler(private val controller: EngageBarController) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        if (p1 !is CancelEvent) {
            controller.run {
                collectInProgress = false
                if (p1 is GuideEvent) {
                    linker?.showCommentGuide()
                }
            }
        }
    }
}
