/*
 * Dispatches image events by type. ImageSelected stores the index, ImageLongPress opens the
 * feedback panel, TagClickEvent opens the tag link and tracks the click, and TagImpressionEvent
 * tracks the impression. Afterwards every event, matched or not, is wrapped in ItemEvent.Forward
 * with the note id and passed to headBarEventPublishSubject.
 */
package detail.feed.images

import clickguard.ClickGuard
import com.xingin.bzutils.HashTagLinkHandler
import feedback.FeedbackPanelPop
import feedback.PopTrigger
import imageevent.ImageLongPress
import imageevent.ImageSelected
import imagetag.TagClickEvent
import imagetag.TagImpressionEvent
import itemevent.ItemEvent
import notetrack.NoteFeedTracker
import tracksource.NoteSourceResolver

class TagClickHandler(private val presenter: ImagesFeedController) : (Any) -> Unit {

    override fun invoke(event: Any) {
        if (event is ImageSelected) {
            // PublishNoteHandler reads this index later, when the item is selected.
            presenter.index = event.position
        } else if (event is ImageLongPress) {
            val popAction = presenter.feedBackPanelPopAction
            val trigger = PopTrigger.LONG_PRESS
            popAction.a(FeedbackPanelPop(trigger))
        } else if (event is TagClickEvent) {
            val controller = presenter
            val tagClick = event
            // The position is read before the guard. When ClickGuard.isBlocked() is true or no
            // XhsActivity is available, the click is neither opened nor tracked.
            val position = controller.position()
            if (!ClickGuard.isBlocked()) {
                val activity = controller.contextWrapper.getXhsActivity()
                if (activity != null) {
                    val tagEvent = tagClick.getTagEvent()
                    // The link is opened before the click is tracked, and the trailing string
                    // arguments are fixed literals.
                    HashTagLinkHandler.openTagLink(
                        activity, tagEvent.getId(), tagEvent.getType(), tagEvent.getName(),
                        tagEvent.getSubtitle(), tagEvent.getLink(), controller.noteFeed.getId(), "photo_tag",
                        "note_feed.click_pic_hashtag", "0022"
                    )
                    NoteFeedTracker.trackTagClick(
                        controller.noteFeed,
                        controller.dataHelper,
                        tagEvent,
                        position,
                        NoteSourceResolver.resolve(controller.dataHelper)
                    )
                }
            }
        } else if (event is TagImpressionEvent) {
            val controller = presenter
            val tagImpression = event
            NoteFeedTracker.trackTagImpression(
                controller.noteFeed, controller.dataHelper, tagImpression.getTagId(), tagImpression.getTagType(), controller.position(),
                NoteSourceResolver.resolve(controller.dataHelper)
            )
        }
        val eventPublisher = presenter.headBarEventPublishSubject
        val id = presenter.noteFeed.getId()
        eventPublisher.a(ItemEvent.Forward(id, event))
    }
}
