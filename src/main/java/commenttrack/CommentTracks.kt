/*
 * Tracks comment submits, comment entrances and comment-page events. CommentTrack times one submit
 * as an APM span keyed by its trace id: trackSubmit opens it, the text and image calls add marks,
 * the success or error call sets its result and trackSubmitFinish ends it. Every call for one
 * submit must therefore use the same trace id. CommentTracker sends entrance clicks and
 * impressions on the note detail page. ReplyTrackEvents returns unsent builders for the comment
 * page, which the caller must track.
 */
package commenttrack

import apm.ApmTracker
import tracker.TrackerBuilder
import tracker.TrackerModel
import tracker.TrackerModel.NormalizedAction
import tracker.TrackerModel.TargetType
import tracker.noteTypeOf

/** One comment seen in the list, as its impression is tracked. commentPosition is its place among comments. */
class CommentImpressionInfo @JvmOverloads constructor(
    @JvmField val commentId: String,
    @JvmField val isSubComment: Boolean,
    @JvmField var commentPosition: Int,
    @JvmField val parentId: String? = null,
    @JvmField val trackId: String? = null,
    @JvmField val configItem: Any? = null,
    @JvmField val supportTags: Boolean = false,
    @JvmField val type: Any? = null,
    @JvmField val goodsId: String = "",
    @JvmField val unfriendScore: Int = 0,
    @JvmField val commentContentType: String = "",
)

/** Times each comment submit (an APM span under its trace id), from submit to finish. */
object CommentTrack {
    /**
     * Opens the span with the note and network details as named attributes, any of which may be
     * null; the content type goes with the span.
     */
    @JvmStatic
    fun trackSubmit(traceId: String, contentType: Any?, noteId: String?, noteType: String?, noteSource: String?,
                    networkType: Any?, networkOperator: Any?) {
        ApmTracker.startSpan(traceId, contentType, "noteId" to noteId, "noteType" to noteType, "noteSource" to noteSource,
            "networkType" to networkType, "networkOperator" to networkOperator)
    }

    /**
     * Adds a submit_text mark to the span opened under traceId.
     */
    @JvmStatic
    fun trackSubmitText(traceId: String, contentType: Any?) = ApmTracker.mark(traceId, "submit_text")

    /**
     * Adds a submit_image mark to the same span.
     */
    @JvmStatic
    fun trackSubmitImage(traceId: String, contentType: Any?) = ApmTracker.mark(traceId, "submit_image")

    /**
     * Reports success with error code 0 and an empty message.
     */
    @JvmStatic
    fun trackSubmitSuccess(traceId: String, contentType: Any?) = ApmTracker.onResult(traceId, contentType, true, 0, "")

    /**
     * Passes the failure through as given; CommentSendErrorHandler calls it with success false and
     * the code from ErrorCodeUtils.
     */
    @JvmStatic
    fun trackSubmitError(traceId: String, contentType: Any?, success: Boolean, errorCode: Int, errorMessage: String) =
        ApmTracker.onResult(traceId, contentType, success, errorCode, errorMessage)

    /**
     * Ends the span under traceId, closing the submit.
     */
    @JvmStatic
    fun trackSubmitFinish(traceId: String, contentType: Any?) = ApmTracker.onEnd(traceId, contentType)
}

object CommentTracker {
    /** Sends a click on a comment entrance of the given type (other than the header input bar). */
    @JvmStatic
    fun trackCommentEntry(entranceType: Any, noteId: String, source: String?) {
        // The label is the entrance type's toString, so that string is what tells entrances apart
        // in the event; the page is fixed to note_detail_r10.
        TrackerBuilder()
            .withNoteTarget { setNoteId(noteId) }
            .withPage { setPageInstance(TrackerModel.PageInstance.note_detail_r10); setSource(source) }
            .withIndex { setObjectLabel(entranceType.toString()) }
            .withEvent { setAction(NormalizedAction.click); setTargetType(TargetType.comment_entry) }
            .track()
    }

    /**
     * Sends exactly what trackCommentEntry sends; the two names are interchangeable.
     */
    @JvmStatic
    fun trackEntranceClick(entranceType: Any, noteId: String, source: String?) = trackCommentEntry(entranceType, noteId, source)

    /** Sends that a comment entrance of the given type showed. */
    @JvmStatic
    fun trackEntranceImpression(entranceType: Any, noteId: String, source: String?, extra: String) {
        // Same fields as the click, but with the impression action and extra as the event's extra
        // info.
        TrackerBuilder()
            .withNoteTarget { setNoteId(noteId) }
            .withPage { setPageInstance(TrackerModel.PageInstance.note_detail_r10); setSource(source) }
            .withIndex { setObjectLabel(entranceType.toString()) }
            .withEvent { setAction(NormalizedAction.impression); setTargetType(TargetType.comment_entry); setExtraInfo(extra) }
            .track()
    }
}

/**
 * Builds the comment pages' events on the note (its id and type), the comment input and the
 * input's buttons. sourceNoteId is the note the page was opened from; trackExtra goes with the
 * event; isReplyList marks the reply list page. The caller sends them.
 */
object ReplyTrackEvents {
    /**
     * Every ReplyTrackEvents method goes through here. The result is a builder that the caller
     * still has to track.
     */
    private fun event(noteId: String?, noteSource: String?, noteType: String?, sourceNoteId: String?, trackExtra: String?,
                      isReplyList: Boolean, action: NormalizedAction, target: TargetType) =
        TrackerBuilder()
            .withNoteTarget { setNoteId(noteId); setNoteType(noteTypeOf(noteType)) }
            .withPage {
                setPageInstance(TrackerModel.PageInstance.note_comment_page)
                setSource(noteSource)
                setSourceNoteId(sourceNoteId)
                // The page name is set only for the reply list; otherwise it stays unset rather
                // than being set to an empty name.
                if (isReplyList) setPageName("reply_list")
            }
            .withEvent { setAction(action); setTargetType(target); setExtraInfo(trackExtra) }

    /**
     * The three note events pass an empty extra and isReplyList false, so they never carry the
     * reply_list page name.
     */
    @JvmStatic
    fun noteClick(noteId: String?, noteSource: String?, noteType: String?, sourceNoteId: String?) =
        event(noteId, noteSource, noteType, sourceNoteId, "", false, NormalizedAction.click, TargetType.note)

    @JvmStatic
    fun noteExposure(noteId: String?, noteSource: String?, noteType: String?, sourceNoteId: String?) =
        event(noteId, noteSource, noteType, sourceNoteId, "", false, NormalizedAction.impression, TargetType.note)

    @JvmStatic
    fun noteShare(noteId: String?, noteSource: String?, noteType: String?, sourceNoteId: String?) =
        event(noteId, noteSource, noteType, sourceNoteId, "", false, NormalizedAction.share, TargetType.note)

    /**
     * The input and button events forward trackExtra and isReplyList as given and differ only in
     * action and target.
     */
    @JvmStatic
    fun inputClick(noteId: String?, noteSource: String?, noteType: String?, sourceNoteId: String?, trackExtra: String?, isReplyList: Boolean) =
        event(noteId, noteSource, noteType, sourceNoteId, trackExtra, isReplyList, NormalizedAction.click, TargetType.comment_input)

    @JvmStatic
    fun inputImpression(noteId: String?, noteSource: String?, noteType: String?, sourceNoteId: String?, trackExtra: String?, isReplyList: Boolean) =
        event(noteId, noteSource, noteType, sourceNoteId, trackExtra, isReplyList, NormalizedAction.impression, TargetType.comment_input)

    @JvmStatic
    fun quickSendClick(noteId: String?, noteSource: String?, noteType: String?, sourceNoteId: String?, trackExtra: String?, isReplyList: Boolean) =
        event(noteId, noteSource, noteType, sourceNoteId, trackExtra, isReplyList, NormalizedAction.click, TargetType.comment_quick_send)

    @JvmStatic
    fun emojiButtonImpression(noteId: String?, noteSource: String?, noteType: String?, sourceNoteId: String?, trackExtra: String?, isReplyList: Boolean) =
        event(noteId, noteSource, noteType, sourceNoteId, trackExtra, isReplyList, NormalizedAction.impression, TargetType.emoji_button)

    @JvmStatic
    fun atButtonImpression(noteId: String?, noteSource: String?, noteType: String?, sourceNoteId: String?, trackExtra: String?, isReplyList: Boolean) =
        event(noteId, noteSource, noteType, sourceNoteId, trackExtra, isReplyList, NormalizedAction.impression, TargetType.at_button)

    @JvmStatic
    fun imageButtonImpression(noteId: String?, noteSource: String?, noteType: String?, sourceNoteId: String?, trackExtra: String?, isReplyList: Boolean) =
        event(noteId, noteSource, noteType, sourceNoteId, trackExtra, isReplyList, NormalizedAction.impression, TargetType.image_button)

    /** The image picker's impression; its arguments come source first. */
    @JvmStatic
    fun imagePickerImpression(noteSource: String?, noteType: String?, noteId: String?, sourceNoteId: String?, trackExtra: String?) =
        event(noteId, noteSource, noteType, sourceNoteId, trackExtra, true, NormalizedAction.impression, TargetType.image_picker)
}
