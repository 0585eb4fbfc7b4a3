/*
 * Handles the download option of the feedback dialog, choosing the path by page. If saving media
 * is disabled, it only shows a toast. On note detail pages it either posts a DownloadRequestEvent
 * to the controller's actions or starts the download directly. On video feed pages it posts a
 * VideoFeedDownloadEvent. Every path ends by dismissing the dialog.
 */
package feedback.dialog

import app.feedback.FeedbackTracker
import com.xingin.matrix.feedback.R
import com.xingin.utils.core.ResourceHelper
import downloader.download
import events.DownloadRequestEvent
import events.VideoFeedDownloadEvent
import toast.ToastHelper

class DownloadAction(private val controller: FeedbackPanelController) : () -> Unit {
    override fun invoke() {
        // Branches are checked in order, so disableSaveMedia wins over the page. Any other page
        // only dismisses.
        when {
            controller.feedbackBean.disableSaveMedia -> ToastHelper.show(ResourceHelper.getString(R.string.matrix_feedback_note_violation_toast))
            controller.feedbackBean.currentPage == "note_detail" -> {
                val imageInfo = controller.feedbackBean.imageInfo
                // A missing image or live photo gives a null URL, and that null is passed on as
                // is.
                val livePhoto = imageInfo?.livePhoto?.convert("")?.url
                // When the share list is ready, the request travels as an event. The direct
                // download call does not receive the live photo URL.
                if (controller.isShareRvReady) {
                    controller.feedbackActions.a(
                        DownloadRequestEvent(
                            fileId = imageInfo?.fileid ?: "",
                            binderId = controller.feedbackBean.user?.redId ?: "",
                            picFormat = controller.feedbackBean.filePath,
                            converter = imageInfo?.filter?.path,
                            disableWaterMark = controller.feedbackBean.disableWaterMark,
                            livePhotoUrl = livePhoto
                        )
                    )
                } else {
                    download(
                        activity = controller.activity,
                        fileId = imageInfo?.fileid ?: "",
                        binderId = controller.feedbackBean.user?.redId ?: "",
                        picFormat = controller.feedbackBean.filePath,
                        converter = imageInfo?.filter?.path,
                        disableWaterMark = controller.feedbackBean.disableWaterMark,
                    )
                }

                // Show tracking is recorded only on the note detail path.
                FeedbackTracker.buildBeanShowTask(controller.feedbackBean).track()
            }
            controller.feedbackBean.currentPage == "video_feed" -> {
                controller.feedbackActions.a(
                    VideoFeedDownloadEvent(
                        controller.feedbackBean.position,
                        controller.feedbackBean.tabName
                    )
                )
            }
        }
        controller.dismissDialog()
    }
}
