/*
 * Passes a FeedbackPanelPop with trigger LONG_PRESS to feedBackPanelPopAction, the same as
 * TagClickHandler does for ImageLongPress.
 */
package detail.feed.images

import feedback.FeedbackPanelPop
import feedback.PopTrigger

class LongPressFunction(private val presenter: ImagesFeedController) : () -> Unit {

    override fun invoke() {
        presenter.feedBackPanelPopAction.a(FeedbackPanelPop(PopTrigger.LONG_PRESS))
    }
}
