package tracker

import com.xingin.entities.notedetail.NoteFeed
import trackdata.TrackDataHelper
import tracker.TrackerModel.AdsTarget
import tracker.TrackerModel.ChannelTabTarget
import tracker.TrackerModel.ChatTarget
import tracker.TrackerModel.DanmakuTarget
import tracker.TrackerModel.Event
import tracker.TrackerModel.GoodsTarget
import tracker.TrackerModel.HideType
import tracker.TrackerModel.Index
import tracker.TrackerModel.LiveTarget
import tracker.TrackerModel.MessageTarget
import tracker.TrackerModel.MusicTarget
import tracker.TrackerModel.NnsTarget
import tracker.TrackerModel.NoteCommentTarget
import tracker.TrackerModel.NoteTarget
import tracker.TrackerModel.Page
import tracker.TrackerModel.SearchTarget
import tracker.TrackerModel.TagTarget
import tracker.TrackerModel.UserTarget
import tracker.TrackerModel.VoteStickerTarget
import xytrack.TrackerUploader
import xytrack.com.google.protobuf.p

/**
 * Builds one tracker event: each withX block fills that part of the event (the same part again
 * when called twice), and track() hands the whole event to the uploader. Some parts are reached
 * under a second name (withNote, withAction, withInstance, ...), as the callers name them.
 */
open class TrackerBuilder {
    private val parts = LinkedHashMap<Class<*>, p.a>()

    private inline fun <reified B : p.a> fill(block: B.() -> Unit, make: () -> B): TrackerBuilder {
        (parts.getOrPut(B::class.java, make) as B).block()
        return this
    }

    fun withEvent(block: Event.Builder.() -> Unit) = fill(block) { Event.Builder() }
    fun withPage(block: Page.Builder.() -> Unit) = fill(block) { Page.Builder() }
    fun withIndex(block: Index.Builder.() -> Unit) = fill(block) { Index.Builder() }
    fun withNoteTarget(block: NoteTarget.Builder.() -> Unit) = fill(block) { NoteTarget.Builder() }
    fun withUserTarget(block: UserTarget.Builder.() -> Unit) = fill(block) { UserTarget.Builder() }
    fun withAdsTarget(block: AdsTarget.Builder.() -> Unit) = fill(block) { AdsTarget.Builder() }
    fun withLiveTarget(block: LiveTarget.Builder.() -> Unit) = fill(block) { LiveTarget.Builder() }
    fun withTagTarget(block: TagTarget.Builder.() -> Unit) = fill(block) { TagTarget.Builder() }
    fun withHideTarget(block: HideType.Builder.() -> Unit) = fill(block) { HideType.Builder() }
    fun withChannelTabTarget(block: ChannelTabTarget.Builder.() -> Unit) = fill(block) { ChannelTabTarget.Builder() }
    fun withMusicTarget(block: MusicTarget.Builder.() -> Unit) = fill(block) { MusicTarget.Builder() }
    fun withNoteCommentTarget(block: NoteCommentTarget.Builder.() -> Unit) = fill(block) { NoteCommentTarget.Builder() }
    fun withChatTarget(block: ChatTarget.Builder.() -> Unit) = fill(block) { ChatTarget.Builder() }
    fun withSearchTarget(block: SearchTarget.Builder.() -> Unit) = fill(block) { SearchTarget.Builder() }
    fun withMessageTarget(block: MessageTarget.Builder.() -> Unit) = fill(block) { MessageTarget.Builder() }
    fun withNnsTarget(block: NnsTarget.Builder.() -> Unit) = fill(block) { NnsTarget.Builder() }
    fun withGoodsTarget(block: GoodsTarget.Builder.() -> Unit) = fill(block) { GoodsTarget.Builder() }
    fun withDanmakuTarget(block: DanmakuTarget.Builder.() -> Unit) = fill(block) { DanmakuTarget.Builder() }

    // Second names of the parts above.
    fun withAction(block: Event.Builder.() -> Unit) = withEvent(block)
    fun withEventConfig(block: Event.Builder.() -> Unit) = withEvent(block)
    fun withInstance(block: Page.Builder.() -> Unit) = withPage(block)
    fun withChannel(block: Index.Builder.() -> Unit) = withIndex(block)
    fun withNote(block: NoteTarget.Builder.() -> Unit) = withNoteTarget(block)
    fun withImageConfig(block: NoteTarget.Builder.() -> Unit) = withNoteTarget(block)
    fun withSoundTrack(block: MusicTarget.Builder.() -> Unit) = withMusicTarget(block)
    fun withNnsType(block: NnsTarget.Builder.() -> Unit) = withNnsTarget(block)
    fun withTarget(block: DanmakuTarget.Builder.() -> Unit) = withDanmakuTarget(block)
    @JvmName("withTagTarget2")
    fun withTarget(block: TagTarget.Builder.() -> Unit) = withTagTarget(block)
    @JvmName("withVoteStickerTarget")
    fun withTarget(block: VoteStickerTarget.Builder.() -> Unit) = fill(block) { VoteStickerTarget.Builder() }

    /** The event is about the user [id]. */
    fun userId(id: String?) = withUserTarget { setUserId(id) }

    /**
     * The event is about [note], on the page [info] tracks; [inPopup]: it was shown in a popup;
     * [position]: the note's place in its feed, when known.
     */
    fun noteFeed(note: NoteFeed?, info: TrackDataHelper?, inPopup: Boolean, position: Int?): TrackerBuilder {
        note?.let { withNoteTarget { notetrack.NoteTrackHelper.fillNoteTarget(it, this) } }
        info?.let { withPage { setSource(it.source); setInstanceId(it.sourceNoteId) } }
        position?.let { withIndex { setObjectPosition(it) } }
        if (inPopup) withEvent { setTargetDisplayType(TrackerModel.TargetDisplayType.popup_display) }
        return this
    }

    /** Sends the event as a click (on the note's entry to a profile or brand page). */
    fun clickNoteProfile() = withEvent { setAction(TrackerModel.NormalizedAction.click) }.track()

    /** Sends the event as filled so far. */
    fun track() {
        TrackerUploader.send(TrackerModel.Tracker(parts.values.toList()))
    }
}
