package stickertrack

import com.xingin.entities.notedetail.NoteFeed
import notetrack.NoteTrackHelper
import sticker.FloatingStickerClickInfo
import sticker.FloatingStickerTrackEvent
import trackdata.TrackDataHelper
import tracker.TrackerBuilder
import tracker.TrackerModel

/** The tracker events of the stickers floating over a video note. */
object StickerTracker {
    /** A tap on the sticker [info] over [note] at feed position [index]. */
    @JvmStatic
    fun clickTracker(dataHelper: TrackDataHelper, index: Int, note: NoteFeed, info: FloatingStickerClickInfo): TrackerBuilder =
        NoteTrackHelper.noteClickTracker(note, index, dataHelper, false)
            .withEvent {
                setTargetType(TrackerModel.TargetType.tag)
                setEventIndex(info.index)
            }
            .withTagTarget {
                setTagId(info.tagEvent.id)
                setTagTypeName(info.tagEvent.type)
            }
}

/** The event part of a sticker's own track: its action, on a tag. */
class StickerEventConfig(private val event: FloatingStickerTrackEvent, private val dataHelper: TrackDataHelper) :
    (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Event.Builder) {
        builder.setAction(
            TrackerModel.NormalizedAction.values().firstOrNull { it.name == event.action } ?: TrackerModel.NormalizedAction.impression
        )
        builder.setTargetType(TrackerModel.TargetType.tag)
        builder.setEventIndex(event.index)
    }
}

/** The page part of a sticker's own track: the video feed. */
class StickerPageConfig(private val event: FloatingStickerTrackEvent) : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Page.Builder) {
        builder.setPageInstance(TrackerModel.PageInstance.video_feed)
    }
}

/** The target part of a sticker's own track: a tag. */
object StickerTargetConfig : (TrackerModel.TagTarget.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.TagTarget.Builder) {
        builder.setTagType(TrackerModel.TagType.UNRECOGNIZED)
    }
}
