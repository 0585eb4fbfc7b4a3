package danmakutrack

import trackdata.TrackDataHelper
import tracker.TrackerModel

// Event parts of danmaku (bullet comment) events on the video feed.

/** A danmaku shown: its id, text and sender; extra is the engine's item field, not tracked. */
class DanmakuTargetBlock(private val id: String?, private val content: String, private val userId: String?, private val extra: Any?) :
    (TrackerModel.DanmakuTarget.Builder) -> Unit {
    override fun invoke(target: TrackerModel.DanmakuTarget.Builder) {
        target.setDanmakuId(id)
        target.setContent(content)
        target.setUserId(userId)
    }
}

/** The text of a danmaku being sent. */
class DanmakuContentTrack(private val content: String) : (TrackerModel.DanmakuTarget.Builder) -> Unit {
    override fun invoke(target: TrackerModel.DanmakuTarget.Builder) {
        target.setContent(content)
    }
}

typealias SendClickContentTrack = DanmakuContentTrack
typealias SendSuccessContentTrack = DanmakuContentTrack

/** A click on a danmaku's card. */
class DanmakuEventBlock : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setAction(TrackerModel.NormalizedAction.click)
        event.setTargetType(TrackerModel.TargetType.danmaku)
    }
}

object DanmakuPageBlock : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(page: TrackerModel.Page.Builder) {
        page.setPageInstance(TrackerModel.PageInstance.video_feed)
    }
}

/** The video feed page, from the feed's source. */
class PageBuilder(private val dataHelper: TrackDataHelper) : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(page: TrackerModel.Page.Builder) {
        page.setPageInstance(TrackerModel.PageInstance.video_feed)
        page.setSource(dataHelper.source)
    }
}

/** The delete button of one's own danmaku. */
class DeleteIndexBuilder : (TrackerModel.Index.Builder) -> Unit {
    override fun invoke(index: TrackerModel.Index.Builder) {
        index.setObjectLabel("delete")
    }
}

object DeleteClickEventBuilder : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setAction(TrackerModel.NormalizedAction.click)
        event.setTargetType(TrackerModel.TargetType.danmaku)
    }
}
