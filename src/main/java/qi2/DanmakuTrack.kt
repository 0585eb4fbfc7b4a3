package qi2

import com.xingin.entities.notedetail.NoteFeed
import notetrack.NoteTrackHelper
import trackdata.TrackDataHelper
import tracker.TrackerModel

/** Tracker events of the danmaku settings. */
object DanmakuTrack {
    /** The setting type of note's danmaku (at position) changed from oldValue to newValue. */
    @JvmStatic
    fun trackSettingChange(
        note: NoteFeed, position: Int, dataHelper: TrackDataHelper, type: TrackerModel.SettingType,
        oldValue: String, newValue: String, isRelatedNotes: Boolean
    ) {
        NoteTrackHelper.buildVideoNoteTracker(note, position, dataHelper, isRelatedNotes)
            .withEvent {
                setAction(TrackerModel.NormalizedAction.click)
                setTargetType(TrackerModel.TargetType.danmaku)
                setExtraInfo("$oldValue->$newValue")
            }
            .withIndex { setObjectLabel(type.name) }
            .track()
    }
}

/** The video feed, where the screen is turned. */
object ScreenRotatePageConfig : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(page: TrackerModel.Page.Builder) {
        page.setPageInstance(TrackerModel.PageInstance.video_feed)
    }
}

/** A turn of the screen. */
object ScreenRotateEventConfig : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setAction(TrackerModel.NormalizedAction.click)
        event.setTargetType(TrackerModel.TargetType.note)
        event.setTargetDisplayType(TrackerModel.TargetDisplayType.display_condition)
    }
}
