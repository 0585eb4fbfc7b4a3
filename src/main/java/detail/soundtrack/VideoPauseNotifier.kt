/*
 * When invoked with true, passes a VIDEO_PAUSE VideoEvent for the current note and position to
 * sharedStateSubject. false does nothing.
 */
package detail.soundtrack

import detail.video.VideoEvent
import detail.video.VideoEventType

class VideoPauseNotifier(private val controller: SoundTrackController) : Function1<Boolean, Unit> {
    override fun invoke(shouldPause: Boolean) {
        if (shouldPause) {
            controller.sharedStateSubject.a(VideoEvent(VideoEventType.VIDEO_PAUSE, controller.noteFeed, controller.indexProvider.invoke()))
        }
    }
}
