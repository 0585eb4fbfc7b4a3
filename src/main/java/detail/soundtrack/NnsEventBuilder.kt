/*
 * Builds a click tracker for the corner widget from the controller's current note, position,
 * trackDataHelper and soundTrackId. isSoundTrackType chooses NNS_TYPE_SOUND_TRACK or
 * NNS_TYPE_MUSIC. The argument passed to invoke is ignored.
 */
package detail.soundtrack

import detail.tracker.MusicTargetConfig
import detail.tracker.NnsClickEventConfig
import detail.tracker.NnsTargetConfig
import detail.tracker.VideoFeedTracker
import tracker.TrackerBuilder

class NnsEventBuilder(private val controller: SoundTrackController) : Function1<Any?, TrackerBuilder> {
    override fun invoke(obj: Any?): TrackerBuilder {
        val dataHelper = controller.trackDataHelper
        val note = controller.noteFeed
        // The position is read again each time the builder runs.
        val adapterPosition = controller.indexProvider.invoke()
        val soundTrackId = controller.soundTrackId
        val nnsType = if (controller.isSoundTrackType) "NNS_TYPE_SOUND_TRACK" else "NNS_TYPE_MUSIC"

        return VideoFeedTracker.noteTracker(note, adapterPosition, dataHelper, false).apply {
            withMusicTarget(MusicTargetConfig(soundTrackId))
            withNnsTarget(NnsTargetConfig(nnsType))
            withEvent(NnsClickEventConfig)
        }
    }
}
