/*
 * Carries the activity, reason items, request data and callback store into the feedback component;
 * dialog is only a constructor argument.
 */
package detail.feedback

import android.app.Dialog

import androidx.appcompat.app.AppCompatActivity

import feedbackmodel.FeedbackReasonItem
import feedbackrequest.VideoFeedbackRequestData
import store.DetailStore

class VideoFeedbackParams(
        @JvmField val activity: AppCompatActivity,
        @JvmField val itemList: List<FeedbackReasonItem>,
        dialog: Dialog,
        @JvmField val requestData: VideoFeedbackRequestData,
        @JvmField val callback: DetailStore<Unit>
)
