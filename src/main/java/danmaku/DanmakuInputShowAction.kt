/*
 * Opens the danmaku input dialog for the current note when invoked. It first records the player id
 * and playback position, so the edit has a starting point. The dialog is wired to the controller's
 * send subject, and DanmakuSubmitAction builds tracking for each submission.
 * DanmakuInputDismissAction handles dismissal, and an input-shown tracking event is logged.
 * Everything after the SeekEvent runs only when an activity is available.
 */
package danmaku

import com.xingin.matrix.detail.danmaku.ui.SendDanmakuInputDialog
import danmaku2.DanmakuEvent
import danmakuinput.DanmakuSendCallback
import danmakutrack.ShowDanmakuInputNoteTrack
import extensions.subscribeWithScope
import notetrack.NoteTrackHelper
import orientation.LandscapeWindowReset
import tracking.DialogTracker

class DanmakuInputShowAction(private val presenter: VideoDanmakuInputController) :
    () -> Unit {

    override fun invoke() {

        presenter.beginEditPlayerId = presenter.dataHelper.getPlayerId(presenter.note.id)
        presenter.beginEditTimestamp = presenter.presenter.getPlaybackPosition()

        // Emitted before the activity check, so it fires even when no dialog is opened.
        presenter.videoDanmakuEventInSubject.a(DanmakuEvent.SeekEvent)
        val activity = presenter.contextWrapper.getActivity()
        if (activity != null) {
            presenter.danmakuInputDialog = SendDanmakuInputDialog(
                activity, presenter.note.id, presenter.danmakuSendSubject,
                DanmakuSendCallback(DanmakuSubmitAction(presenter)),
                presenter.bulletLeadLong
            )

            presenter.danmakuInputDialog?.let {
                it.show()
                DialogTracker.bind(it)
            }

            // In landscape mode the flag is left as it is.
            if (!presenter.pageIntentImpl.isLandscapeMode()) {
                LandscapeWindowReset.enableAutoFullscreen = true
            }

            // The dismiss handler is subscribed with the controller as its scope.
            presenter.danmakuInputDialog?.subscribeDismiss()?.let { dismissEvents ->
                dismissEvents.subscribeWithScope(presenter, DanmakuInputDismissAction(activity, presenter))
            }

            // 打点
            val note = presenter.note
            val position = presenter.positionProvider.invoke()
            val dataHelper = presenter.dataHelper
            NoteTrackHelper.buildVideoNoteTracker(note, position, dataHelper, false).let {
                it.withNoteTarget(ShowDanmakuInputNoteTrack(note, dataHelper))
                it.track()
            }
        }
    }
}
