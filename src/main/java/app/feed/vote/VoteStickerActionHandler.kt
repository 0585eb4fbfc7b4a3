/*
 * Carries out the action for a clicked vote sticker. ENTER_VOTE tracks the chosen option and sends
 * the vote through videoFeedRepo; a response goes to VoteStickerSelectionHandler and an error to
 * ErrorLogReference. VIEW_VOTE_STATISTICS tracks the request, then shows a toast in landscape or
 * opens the statistics bottom sheet otherwise. Other types do nothing. Note, index supplier and
 * data helper are read from the controller at invocation time.
 */
package app.feed.vote

import com.xingin.android.redutils.base.XhsActivity
import com.xingin.android.redutils.base.XhsBottomSheetDialog
import com.xingin.entities.VoteStickerBean
import com.xingin.entities.VoteStickerDialogBean
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.vote.VideoVoteStickerStatisticsDialog
import dialogs.watchDialog
import toast.showToast
import utils.autoSubscribeWithError
import v4.voteOptionTracker
import v4.voteStatisticsTracker
import voteaction.VoteStickerAction

class VoteStickerActionHandler(private val action: VoteStickerAction.Type,
                               private val controller: VideoVoteStickerController,
                               private val vote: VoteStickerBean,
                               private val option: VoteStickerAction.Option,
                               private val index: Int, private val activity: XhsActivity) : () -> Unit {
    override fun invoke() {
        when (action) {
            VoteStickerAction.Type.ENTER_VOTE -> {
                val note = controller.currentNote
                val position = controller.itemIndexProvider()
                val helper = controller.dataHelper
                val voteId = vote.voteId
                val begin = vote.voteTimeline.begin.toFloat()
                val voteTitle = vote.voteTitle
                // Position of the first option whose id matches. Example: ids [a, b, c] with
                // option b gives 1. If none matches, the lookup is for null, which gives -1 unless
                // the list holds a null.
                val optionPosition = vote.voteOptions
                        .indexOf(vote.voteOptions.filter { it.optionId == option.optionId }.getOrNull(0))
                val optionName = option.optionName
                voteOptionTracker(note, position, helper, voteId, begin, voteTitle, optionPosition, optionName).track()
                // The request uses the option's own voteId and optionId, not the sticker's voteId.
                controller.videoFeedRepo
                        .voteSticker(option.voteId, option.optionId, controller.currentNote.id)
                        .autoSubscribeWithError(controller, VoteStickerSelectionHandler(controller, vote, option), ErrorLogReference())
            }
            VoteStickerAction.Type.VIEW_VOTE_STATISTICS -> {
                // Tracked before the orientation check, so it is recorded even when no dialog
                // opens.
                voteStatisticsTracker(controller.currentNote, controller.itemIndexProvider(), controller.dataHelper,
                        vote.voteId,
                        vote.voteTimeline.begin.toFloat(),
                        vote.voteTitle, index, option.optionName).track()
                with(controller.screenChangeListener) {
                    if (isLandscape()) {
                        showToast(R.string.matrix_video_feed_vote_sticker_land_screen_hint)
                        // Leaves invoke early, so no dialog is built in landscape.
                        return
                    }
                }
                // index is the tapped option's position from the click event.
                val dialogBean = VoteStickerDialogBean(index, controller.itemIndexProvider())
                // Selections made in the dialog are reported through the controller's
                // voteSelectionSubject.
                val dialog: XhsBottomSheetDialog = VideoVoteStickerStatisticsDialog(activity, vote, dialogBean, controller.voteSelectionSubject,
                        VideoVoteStickerStatisticsDialog.TrackInfo(controller.itemIndexProvider(), controller.currentNote, controller.pageIntentImpl.source, controller.currentNote.trackId,
                                controller.pageIntentImpl.sourceNoteId, controller.dataHelper.getNoteTag(controller.currentNote.id), vote.voteId, vote.voteTimeline.begin.toFloat(), vote.voteTitle, "vote")
                )
                dialog.show()
                watchDialog(dialog)
            }
            else -> Unit
        }
    }
}
