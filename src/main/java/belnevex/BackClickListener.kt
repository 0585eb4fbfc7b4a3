/*
 * Handles the page's back click: builds a tracking event from the store's page and music targets
 * plus the back action, sends it, then finishes the controller's activity.
 */
package belnevex

import com.xingin.matrix.music.header.BelneVexController
import app.inject.activitypage.BackEventAction
import tracker.TrackBuilder

class BackClickListener(private val controller: BelneVexController) :
    (Unit) -> Unit {
    override operator fun invoke(it: Unit) {
        val tracker = controller.store
        val trackBuilder = TrackBuilder()
        tracker.applyPageTarget(trackBuilder)
        tracker.applyMusicTarget(trackBuilder)
        trackBuilder.withAction(BackEventAction)
        trackBuilder.track()
        controller.activity.finish()
    }

}
