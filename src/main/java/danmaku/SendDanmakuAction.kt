/*
 * Sends one danmaku for a note when invoked. It first reopens danmaku display if the account has
 * it off and records a send-click event. It then builds the send request from the clamped playback
 * time and the edit start data held on the controller. The subscription uses this controller as
 * scope, so success goes to SendDanmakuResultHandler and failure to SendDanmakuErrorHandler.
 */
package danmaku

import com.xingin.account.AccountManager
import com.xingin.matrix.detail.danmaku.model.api.DanmakuService
import danmaku2.DanmakuEvent
import danmakurepo.SendDanmakuErrorConsumer
import danmakurepo.SendDanmakuNextConsumer
import danmakurepo.SendDanmakuRepoFunction
import danmakutrack.SendClickContentTrack
import danmakutrack.SendClickNoteTrack
import notetrack.NoteTrackHelper as NoteTrackUtils
import rxscope.subscribeWithScopeAndError
import tp4.t_2
import xhsapi.ApiProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class SendDanmakuAction(private val controller: VideoDanmakuInputController, private val noteId: String, private val danmakuContent: String) : Function0<Unit>{
    override fun invoke() {
        // Only the presenter toggle and the danmaku event stream are switched on here; the
        // AccountManager flag is not written.
        if (!AccountManager.userInfo.isDanmakuOpened) {
            controller.presenter.setDanmakuEnabled(true)
            controller.videoDanmakuEventInSubject.a(DanmakuEvent.DelayedVisibility(true, controller.presenter.getPlaybackPosition()))
        }
        val note = controller.note
        val position = controller.positionProvider()
        val dataHelper = controller.dataHelper
        val trackerBuilder = NoteTrackUtils.createTracker(note, position, dataHelper, false)
        trackerBuilder.withTarget(SendClickContentTrack(danmakuContent))
        trackerBuilder.withNote(SendClickNoteTrack(note, dataHelper))
        trackerBuilder.track()
        val dRepo = controller.dRepo
        // Positions below 400 are raised to 400, e.g. 150 becomes 400 while 2000 stays 2000; the
        // same value goes to the request and to SendDanmakuRepoFunction.
        val playbackTime = controller.presenter.getPlaybackPosition().coerceAtLeast(400)
        val postPlayerId = controller.dataHelper.getPlayerId(controller.note.id)
        val source = controller.pageIntentImpl.getSourceStr()
        val sendPosition = controller.positionProvider()
        // Source, position and send time are captured now, before the request, so both consumers
        // below report the moment of sending.
        val currentTimeMillis = System.currentTimeMillis()
        t_2(ApiProvider.getService(DanmakuService::class.java).sendDanmaku(noteId, danmakuContent,
            controller.beginEditTimestamp, controller.beginEditPlayerId,
            playbackTime,
            postPlayerId),
            SendDanmakuRepoFunction(danmakuContent,
                playbackTime,
                dRepo, noteId))
            .o0(AndroidSchedulers.mainThread())
            .M(SendDanmakuNextConsumer(source, sendPosition, currentTimeMillis), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
            .N(SendDanmakuErrorConsumer(source, sendPosition, currentTimeMillis))
            .subscribeWithScopeAndError(controller, SendDanmakuResultHandler(controller, noteId), SendDanmakuErrorHandler(noteId, danmakuContent, controller))
    }
}
