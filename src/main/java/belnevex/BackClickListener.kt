package belnevex

import com.xingin.matrix.music.header.BelneVexController
import musicpage.PageTrackAction
import tracker.TrackBuilder

class BackClickListener(private val controller: BelneVexController) :
    (Unit) -> Unit {
    override operator fun invoke(it: Unit) {
        val tracker = controller.musicTracker
        val trackBuilder = TrackBuilder()
        // Page and target info must be filled before track() sends the back event, and the event
        // goes out before finish().
        tracker.fillPageInfo(trackBuilder)
        tracker.fillTargetInfo(trackBuilder)
        trackBuilder.withAction(PageTrackAction.BackEventAction)
        trackBuilder.track()
        controller.activity.finish()
    }

}
