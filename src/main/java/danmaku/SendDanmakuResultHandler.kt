/*
 * Handles a successful send response: it schedules an activity effect in the danmaku stream,
 * records a send-success event, clears the cached draft and updates instant recommendation state.
 * A response without content stops before any of this.
 */
package danmaku

import android.text.SpannableStringBuilder
import com.xingin.matrix.detail.danmaku.model.entities.SendDanmakuResultBean
import com.xingin.matrix.detail.danmaku.ui.SendDanmakuInputDialog
import danmaku2.DanmakuEvent
import danmakutrack.SendSuccessContentTrack
import danmakutrack.SendSuccessNoteTrack
import instantrec.InstantRecommendHelper
import logging.Logger
import notetrack.NoteTrackHelper as NoteTrackUtils

//弹幕发送成功
class SendDanmakuResultHandler(private val controller: VideoDanmakuInputController, private val noteId: String) : Function1<SendDanmakuResultBean, Unit>{

    override fun invoke(response: SendDanmakuResultBean) {
        val content = response.content.takeIf { !it.isNullOrEmpty() } ?: return
        // Effect time is max(position, 400) + 500, e.g. 100 gives 900 and 3000 gives 3500.
        controller.videoDanmakuEventInSubject.a(DanmakuEvent.ActivityEvent(content, response.activityStyle, controller.presenter.getPlaybackPosition().coerceAtLeast(400) + 500L))

        val note = controller.note
        val position = controller.positionProvider()
        val dataHelper = controller.dataHelper
        val trackerBuilder = NoteTrackUtils.createTracker(note, position, dataHelper, false)
        trackerBuilder.withTarget(SendSuccessContentTrack(content))
        trackerBuilder.withNote(SendSuccessNoteTrack(note, dataHelper))
        trackerBuilder.track()
        SendDanmakuInputDialog.contentCache.put(noteId, SpannableStringBuilder(""))
        val recInterfaceHelper = controller.timelyRecInterfaceParamHelper
        // From here on noteId is the controller's current note id, not the constructor argument
        // used for the draft cache.
        val noteId = controller.note.id
        val isSameNote = InstantRecommendHelper.lastNoteId == noteId
        val actionType = InstantRecommendHelper.getActionType("danmaku")
        // updateParam runs only for a non-null action type, and its result is only logged.
        if (actionType != null) {
            val result = recInterfaceHelper.updateParam(noteId, actionType)
            Logger.log("TimelyRecInterfaceParamHelper", " canRequestInstantRecommend:$result")
        }
        val type = InstantRecommendHelper.getActionType("danmaku")
        // Only types 0 to 4 and 7 allow a request; null or any other value leaves the note
        // unmarked.
        val canRequest = type == 0 || type == 1 || type == 2 || type == 3 || type == 4 || type == 7
        // The note is marked only if it differs from InstantRecommendHelper.lastNoteId as read
        // above.
        if (!isSameNote && canRequest) {
            InstantRecommendHelper.markRequestable(noteId)
        }
    }
}
