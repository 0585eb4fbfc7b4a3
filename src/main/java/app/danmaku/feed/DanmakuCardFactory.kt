/*
 * Builds the tracking point for one danmaku, ignoring its argument: it reads the widget's note,
 * position and track data, then adds target, event and page blocks.
 */
package app.danmaku.feed

import danmakutrack.DanmakuEventBlock
import danmakutrack.DanmakuPageBlock
import danmakutrack.DanmakuTargetBlock
import notetrack.NoteTrackHelper as NoteTrackFactory
import trackpoint.TrackPoint

class DanmakuCardFactory(
    private val controller: VideoFeedDanmakuWidget,
    private val danmakuItem: qu4.b
) : (Any?) -> TrackPoint {
    override fun invoke(o: Any?): TrackPoint {
        val note = controller.currentNote
        // Read at call time, so the point gets the current position.
        val position = controller.positionSupplier.invoke()
        val trackDataHelper = controller.dataHelper

        val trackBuilder = NoteTrackFactory.create(note, position, trackDataHelper, false)
        trackBuilder.withDanmakuTarget(
            DanmakuTargetBlock(danmakuItem.id, danmakuItem.c.toString(), danmakuItem.userIdStr, danmakuItem.a)
        )
        trackBuilder.withEvent(DanmakuEventBlock())
        trackBuilder.withPage(DanmakuPageBlock)
        return TrackPoint(7684, trackBuilder)
    }
}
