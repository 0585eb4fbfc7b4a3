/*
 * Reacts to content visibility changes. It tells the head bar with ItemEvent.ImageToggled, then
 * runs the note presenter's animator to hide or restore the views. Last, it shows the indicator
 * only when the content is not hidden.
 */
package detail.feed.images

import arch.BaseController
import contenttoggle.ContentVisibilityEvent
import player.progress.ShowOrHideIndicator
import itemevent.ItemEvent

class ImageToggleHandler(private val presenter: ImagesFeedController) : (ContentVisibilityEvent) -> Unit {

    override fun invoke(event: ContentVisibilityEvent) {
        presenter.headBarEventPublishSubject.a(ItemEvent.ImageToggled())
        // The controller must be a BaseController whose presenter is a NoteDetailPresenter, or the
        // casts throw ClassCastException. Hidden passes false as createAnimator's first flag and
        // attaches HideViewsListener; shown passes true and attaches NoteUpdateEndListener.
        if (event.hidden) {
            val notePresenter = (presenter as BaseController<*, *, *>).presenter as NoteDetailPresenter
            val note = presenter.noteFeed
            val animator = notePresenter.createAnimator(note, false, false, false)
            animator.addListener(HideViewsListener(notePresenter, note))
            animator.start()
        } else {
            val notePresenter = (presenter as BaseController<*, *, *>).presenter as NoteDetailPresenter
            val note = presenter.noteFeed
            val animator = notePresenter.createAnimator(note, true, false, false)
            animator.addListener(NoteUpdateEndListener(notePresenter, note, false))
            animator.start()
        }
        presenter.cardEventSubject.a(ShowOrHideIndicator(!event.hidden))
    }
}
