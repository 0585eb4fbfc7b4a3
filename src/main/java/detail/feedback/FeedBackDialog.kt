package detail.feedback

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import catonfeedback.FeedbackParams
import dialogkit.CommonDialog
import feedbackmodel.FeedbackReasonItem
import router.VideoFeedbackPageRouter
import store.DetailStore

/** The playback feedback dialog: the reasons to pick from, for the note and player of [params]. */
class FeedBackDialog(
    activity: AppCompatActivity,
    items: List<FeedbackReasonItem>,
    params: FeedbackParams,
    callback: DetailStore<Unit>
) : CommonDialog(activity, VideoFeedbackDialogProvider(activity, items, params, callback))

/** The dialog went away: its unit detaches. */
class DialogDismissListener(private val router: VideoFeedbackPageRouter) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) = router.dispatchDetach()
}
