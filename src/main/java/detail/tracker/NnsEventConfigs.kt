package detail.tracker

import tracker.TrackerModel

// Event parts of a click on a video note's music / sound-track corner (an NNS entry).

class MusicTargetConfig(private val musicId: String) : (TrackerModel.MusicTarget.Builder) -> Unit {
    override fun invoke(target: TrackerModel.MusicTarget.Builder) {
        target.setMusicId(musicId)
    }
}

/** nnsType: "NNS_TYPE_MUSIC" or "NNS_TYPE_SOUND_TRACK". */
class NnsTargetConfig(private val nnsType: String) : (TrackerModel.NnsTarget.Builder) -> Unit {
    override fun invoke(target: TrackerModel.NnsTarget.Builder) {
        target.setType(nnsType)
    }
}

object NnsClickEventConfig : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setAction(TrackerModel.NormalizedAction.click)
        event.setTargetType(TrackerModel.TargetType.nns)
    }
}
