package v4

import com.xingin.entities.notedetail.NoteFeed
import trackdata.TrackDataHelper
import tracker.TrackerBuilder
import tracker.TrackerModel
import videotrack.b5
import videotrack.e5
import videotrack.noteTracker

// The events of a video note's vote sticker: a click on an option, on the statistics, on a voter.

private fun stickerClick(note: NoteFeed, position: Int, dataHelper: TrackDataHelper, voteId: String, begin: Float,
                         title: String, optionPosition: Int, optionName: String, target: TrackerModel.TargetType) =
    noteTracker(note, position, dataHelper, false)
        .withEvent { setAction(TrackerModel.NormalizedAction.click); setTargetType(target) }
        .withTarget(b5(voteId, begin, title))
        .withIndex(e5(optionPosition, optionName))

/** A click on the option at optionPosition of the sticker voteId (shown from begin ms). */
fun voteOptionTracker(note: NoteFeed, position: Int, dataHelper: TrackDataHelper, voteId: String, begin: Float,
                      title: String, optionPosition: Int, optionName: String): TrackerBuilder =
    stickerClick(note, position, dataHelper, voteId, begin, title, optionPosition, optionName, TrackerModel.TargetType.vote_sticker)

/** A click that opens the sticker's statistics at the option at optionPosition. */
fun voteStatisticsTracker(note: NoteFeed, position: Int, dataHelper: TrackDataHelper, voteId: String, begin: Float,
                          title: String, optionPosition: Int, optionName: String): TrackerBuilder =
    stickerClick(note, position, dataHelper, voteId, begin, title, optionPosition, optionName,
        TrackerModel.TargetType.vote_sticker_statistics)

object VoteStickerTracker {
    /**
     * A click on the voter userId in the statistics' list of the option at optionIndex, of the
     * sticker stickerId on note (feed position position, player playerId), the page opened from src
     * and the note noteId.
     */
    @JvmStatic
    fun userListTrack(position: Int, note: NoteFeed, src: String, noteId: String, playerId: String, stickerId: String,
                      stickerTime: Float, stickerContent: String, optionIndex: Int, optionName: String, userId: String): TrackerBuilder =
        TrackerBuilder()
            .withPage { setPageInstance(TrackerModel.PageInstance.note_detail_r10); setPageId(noteId); setSource(src); setInstanceId(playerId); setPageIndex(position) }
            .withNoteTarget { setNoteId(note.id); setTrackId(note.trackId); setAuthorId(note.user.id) }
            .withEvent { setAction(TrackerModel.NormalizedAction.click); setTargetType(TrackerModel.TargetType.user) }
            .withTarget(b5(stickerId, stickerTime, stickerContent))
            .withIndex(e5(optionIndex, optionName))
            .withUserTarget { setUserId(userId) }
}
