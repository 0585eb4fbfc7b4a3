/*
 * Starts collecting a note. It locks the screen orientation and, if no collect is in progress,
 * fills the track dispatcher, marks the feed collected and shows the result at once. It then
 * creates the collect request and binds it to the controller with result and error handlers.
 */
package detail.feed.collect

import com.xingin.entities.notedetail.NoteFeed
import reactive.ClickObservable
import noteinfo.NoteDetailConfig
import collectrequest.EventBuilder
import viewext.bind
import collectapi.CollectResponse

/**
 * Collects a note, fills in the collect note info and subscribes to the collect request.
 */
internal class CollectNoteAction(
    private val controller: CollectController,
    private val feed: NoteFeed,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        // The lock runs on every call, even when a collect is already in progress.
        controller.screenOrientationListener.lock()
        if (!controller.collecting) {
            val id = feed.getId()
            // An empty image list gives an empty image url.
            val noteImage = feed.getImageList().getOrNull(0)?.url ?: ""
            val noteDetailConfig = NoteDetailConfig(id, noteImage, position = position)

            controller.trackDispatcher.apply {
                this.noteId = noteDetailConfig.noteId
                this.noteImage = noteDetailConfig.noteImage
                this.type = "select board"
                this.redtube = controller.pageIntentImpl.isRedtube
            }

            // The result is shown before any request is made, using the count read after
            // markFeedCollected has run.
            controller.markFeedCollected(feed)
            (controller.presenter as CollectBtnPresenter).showCollectResult(true, feed.getCollectedCount().toInt())

            // Set before the request is bound, so another call arriving before the flag is cleared
            // is stopped by the check above.
            controller.collecting = true

            val builder: ClickObservable<CollectResponse> = EventBuilder().create(
                noteDetailConfig.noteId,
                null,
                controller.pageIntentImpl.source
            )
            // The request is bound to the controller, with CollectResultHandler receiving results
            // and CollectErrorHandler receiving errors.
            builder.bind(controller, CollectResultHandler(controller, feed, position), CollectErrorHandler(controller, feed))
        }
    }
}
