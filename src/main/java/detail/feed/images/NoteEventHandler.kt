/*
 * Only ShowFeedbackPanel reaches feedBackPanelPopAction, and only when the note id is null. In
 * that case it sends a FeedbackPanelPop whose trigger is null.
 */
package detail.feed.images

import feedback.FeedbackPanelPop
import itemevent.ItemEvent

class NoteEventHandler(private val presenter: ImagesFeedController) : (ItemEvent) -> Unit {

    override fun invoke(event: ItemEvent) {
        if (event is ItemEvent.NoteMatch) {
            presenter.noteFeed.getId()
        }
        if (event is ItemEvent.ShowFeedbackPanel) {
            val id = presenter.noteFeed.getId()
            if (id == null) {
                presenter.feedBackPanelPopAction.a(FeedbackPanelPop(null))
            }
        }
    }
}
