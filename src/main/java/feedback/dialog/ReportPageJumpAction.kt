/*
 * Opens the report page through the report proxy service for the bean's note, then dismisses the
 * dialog. Video feed pages first post a ReportPageEvent. Whether the page is the video feed also
 * sets the page type passed and picks sourceNoteId or noteId.
 */
package feedback.dialog

import android.xingin.com.spi.matrix.IReportProxy
import app.feedback.FeedbackTracker
import com.xingin.spi.service.service
import events.ReportPageEvent

class ReportPageJumpAction(private val controller: FeedbackPanelController) : () -> Unit {
    override fun invoke() {
        if (controller.feedbackBean.currentPage == "video_feed") {
            controller.feedbackActions.a(ReportPageEvent(controller.feedbackBean))
        }
        val isVideoFeed = controller.feedbackBean.currentPage == "video_feed"
        // The tab name 分享 becomes 分享_不喜欢, and any other tab name passes through unchanged.
        val tabName = if (controller.feedbackBean.tabName == "分享") {
            "分享_不喜欢"
        } else {
            controller.feedbackBean.tabName
        }
        // If no service is found, the call is skipped but the dialog still closes. Any position of
        // 1 or more makes the boolean argument true.
        service(IReportProxy::class)?.jumpToRNReportPage(
            controller.activity,
            controller.feedbackBean.position,
            if (!isVideoFeed) "note_detail_r10" else "video_feed",
            controller.feedbackBean.noteId,
            "note",
            controller.feedbackBean.noteId,
            FeedbackTracker.normalizeSource(controller.feedbackBean.source),
            controller.feedbackBean.source,
            tabName,
            controller.feedbackBean.position >= 1,
            if (isVideoFeed) controller.feedbackBean.sourceNoteId else controller.feedbackBean.noteId,
            controller.feedbackBean.isFromFriendFeed,
            controller.feedbackBean.clickAuthorId,
            controller.feedbackBean.isFromRedtube,
            controller.feedbackBean.adsTrackId
        )
        controller.dismissDialog()
    }
}
