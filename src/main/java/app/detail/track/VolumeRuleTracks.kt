package app.detail.track

import tracker.TrackerModel

/** The volume tip's event: the tip shown, tagged with its volume rule. */
class VolumeRuleUpdater(private val ruleType: Any) : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setTargetType(TrackerModel.TargetType.volume_tip)
        event.setExtraInfo(ruleType.toString())
    }
}

/** The volume tip shows on the video feed. */
object VolumeRuleLogger : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(page: TrackerModel.Page.Builder) {
        page.setPageInstance(TrackerModel.PageInstance.video_feed)
    }
}

object VolumeRuleFinisher : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setAction(TrackerModel.NormalizedAction.impression)
    }
}
