/*
 * Builds and sends tracking events for the music page. Each track method starts a fresh
 * TrackBuilder and fills in the index, target and event fields for its own case. It also layers in
 * two shared blocks: applyMusicTarget stamps the note id from trackingState, and applyPageTarget
 * stamps the music_page type and the music id from trackingState. The event is then sent with
 * track(). Both shared blocks read trackingState at call time, so it must be set before any event
 * is tracked.
 */
package app.inject.activitypage

import impression.ImpressionTracker
import tracker.TrackBuilder
import trackmodel.TrackModel

class MusicTracker {
    var trackingState: MusicPageParams = MusicPageParams()
    var pageIndex: Long = 0L
    var exposureTracker: ImpressionTracker<Any>? = null
    var impressionTracker: ImpressionTracker<Any>? = null

    /**
     * Returns the same builder it was given, so it can be chained or called just for its effect,
     * as the track methods do. A null noteId in trackingState is written as an empty string.
     */
    fun applyMusicTarget(builder: TrackBuilder): TrackBuilder {
        return builder.apply {
            withMusicTarget {
                noteId = trackingState.noteId ?: ""
                y()
            }
        }
    }

    fun applyPageTarget(builder: TrackBuilder): TrackBuilder {
        return builder.apply {
            withPage {
                setPageInstance(TrackModel.PageType.music_page)
                setPageId(trackingState.musicId)
            }
        }
    }

    /**
     * Play and pause share one event shape: playing=true sends music_play and false sends
     * music_pause.
     */
    fun trackPlay(pageIndexPosition: Int, playing: Boolean, musicId: String) {
        TrackBuilder().apply {
            withIndex {
                setPosition(pageIndexPosition)
            }
            applyMusicTarget(this)
            withMusicTarget {
                setMusicId(musicId)
            }
            applyPageTarget(this)
            withEvent {
                setTargetType(TrackModel.TargetType.note_music)
                setAction(if (playing) TrackModel.ActionType.music_play else TrackModel.ActionType.music_pause)
            }
        }.track()
    }

    /**
     * Records the favorite result: true sends fav_api and false sends unfav_api.
     */
    fun trackFavorite(pageIndexPosition: Int, isFavorited: Boolean, musicId: String) {
        TrackBuilder().apply {
            withIndex {
                setPosition(pageIndexPosition)
            }
            applyMusicTarget(this)
            withMusicTarget {
                setMusicId(musicId)
            }
            withEvent {
                setTargetType(TrackModel.TargetType.note_music)
                setAction(if (isFavorited) TrackModel.ActionType.fav_api else TrackModel.ActionType.unfav_api)
            }
            applyPageTarget(this)
        }.track()
    }

    fun trackMusicClick(pageIndexPosition: Int, musicId: String) {
        TrackBuilder().apply {
            withIndex {
                setPosition(pageIndexPosition)
            }
            applyMusicTarget(this)
            withMusicTarget {
                setMusicId(musicId)
            }
            applyPageTarget(this)
            withEvent {
                setTargetType(TrackModel.TargetType.note_music)
                setAction(TrackModel.ActionType.click)
            }
        }.track()
    }

    /**
     * Carries only the channel tab name, with no position. For example, create_time_desc is sent
     * as resort_by_create_time.
     */
    fun trackChannelTabSwitch(sortOption: String) {
        TrackBuilder().apply {
            withIndex {
                setChannelTabName(toResortKey(sortOption))
            }
            applyMusicTarget(this)
            applyPageTarget(this)
            withEvent {
                setTargetType(TrackModel.TargetType.channel_tab_target)
                setAction(TrackModel.ActionType.goto_channel_tab)
            }
        }.track()
    }

    /**
     * Called by the sort click handlers. It targets the clicked note rather than the music, while
     * the music and page blocks still come from trackingState.
     */
    internal fun trackSortClick(
        pageIndexPosition: Int,
        sortOption: String,
        noteId: String
    ) {
        TrackBuilder().apply {
            withIndex {
                setChannelTabName(toResortKey(sortOption))
                setPosition(pageIndexPosition)
            }
            applyMusicTarget(this)
            withNoteTarget {
                setNoteId(noteId)
            }
            applyPageTarget(this)
            withEvent {
                setTargetType(TrackModel.TargetType.note_target)
                setAction(TrackModel.ActionType.click)
            }
        }.track()
    }

    /**
     * Any option other than the two known ones maps to an empty tab name rather than failing.
     */
    private fun toResortKey(sortOption: String): String {
        return when (sortOption) {
            "hot_desc" -> "resort_by_ai"
            "create_time_desc" -> "resort_by_create_time"
            else -> ""
        }
    }

    companion object {
        /**
         * Static bridge to the private mapping for Java callers; it still needs a tracker instance
         * to call through.
         */
        @JvmStatic
        fun toResortKey(tracker: MusicTracker, sortOption: String): String = tracker.toResortKey(sortOption)
    }
}
