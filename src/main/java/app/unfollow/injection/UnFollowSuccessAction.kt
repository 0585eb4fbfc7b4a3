/*
 * Handles a CommonResult. It logs, shows the cancel-follow toast, sets the presenter's
 * unfollowSucceeded flag, and posts a FollowStateChangeEvent for the author with false. It then
 * builds a track event from the presenter's feedback bean and calls track on it. The dialog closes
 * only when unfollowSucceeded, unfollowTracked and isShowing are all true.
 */
package app.unfollow.injection

import app.feedback.AdsTargetTrackConfig
import app.feedback.HideReasonTrack
import app.feedback.IndexTrack
import app.feedback.LiveTargetWithPage
import app.feedback.NoteTargetVideoTrack
import app.feedback.PageTargetBySection
import app.feedback.UnfollowApiEventB
import app.feedback.UserTargetDefaultTrack
import applog.AppLog
import com.xingin.matrix.feedback.R
import eventbus.AppEventBus
import followevent.FollowStateChangeEvent
import kotlin.jvm.internal.Lambda
import result.CommonResult
import toast.ToastUtil
import track.TrackBuilder

class UnFollowSuccessAction(presenter: UnFollowAuthorPresenter) : Lambda<Unit>(1), (CommonResult) -> Unit {
    val presenter: UnFollowAuthorPresenter

    init {
        this.presenter = presenter
    }

    override fun invoke(p1: CommonResult) {
        val presenter = this.presenter
        AppLog.log(
                "UnFollowAuthorController ",
                "unfollow success"
        )
        ToastUtil.show(presenter.activity.getString(R.string.matrix_explore_cancel_follow_tips))

        // This is set before the check below, so it is always true there; only unfollowTracked and
        // the dialog's visibility decide whether it closes.
        presenter.unfollowSucceeded = true
        AppEventBus.post(
                FollowStateChangeEvent(presenter.commonFeedBackBean.userId, false)
        )
        AppLog.log(
                "UnFollowAuthorController ",
                "unfollow track success"
        )
        val adsId = presenter.commonFeedBackBean.adsId
        val trackId = presenter.commonFeedBackBean.trackId
        val adsTrackId = presenter.commonFeedBackBean.adsTrackId
        // The reported index is one-based, e.g. position 0 becomes 1.
        val position = presenter.commonFeedBackBean.position + 1
        val reason = presenter.commonFeedBackBean.reason
        val channelId = presenter.commonFeedBackBean.channelId
        val channelName = presenter.commonFeedBackBean.channelName
        val noteId = presenter.commonFeedBackBean.noteId
        val videoNote = presenter.commonFeedBackBean.isVideoNote
        val account = presenter.commonFeedBackBean.userId
        /*获取liveroom id的逻辑*/
        val liveroomId = presenter.commonFeedBackBean.roomId.toString()
        val page = presenter.commonFeedBackBean.page
        val k1 = TrackBuilder()
        k1.withAdsTarget(AdsTargetTrackConfig(adsTrackId))
        k1.withHideTarget(HideReasonTrack(reason, adsId, noteId, account))
        k1.withIndex(IndexTrack(position, channelId, channelName))
        k1.withNoteTarget(NoteTargetVideoTrack(noteId, trackId, videoNote, account))
        k1.withUserTarget(UserTargetDefaultTrack())
        k1.withLiveTarget(LiveTargetWithPage(liveroomId, account, trackId, page))
        k1.withPage(PageTargetBySection(page))
        k1.withEvent(UnfollowApiEventB)
        // This builder is tracked right here, whereas the one returned by buildTrackEvent is
        // handed to trackClick.
        k1.track()
        // If the unfollow has not also been tracked, or the dialog is already hidden, the dialog
        // is left as it is.
        if (presenter.unfollowSucceeded && presenter.unfollowTracked && presenter.dialog.isShowing) {
            presenter.dialog.dismiss()
        }
    }

}
