/*
 * Declares how the video feedback screen is assembled. inflateView inflates the feedback layout
 * without attaching it to the parent. VideoFeedbackDependency must provide the host activity, the
 * reasons to list, the request params and a DetailStore callback. VideoFeedbackViewRouter also
 * carries the Dialog that hosts the view.
 */
package detail.feedback

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import catonfeedback.FeedbackParams
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.player.caton.VideoFeedbackView
import events.DetailStore
import feedbacklink.VideoFeedbackLinker
import feedbackmodel.VideoFeedbackReason
import linker.BaseBuilder2
import linker.BaseComponent
import linker.BaseRouter

class VideoFeedbackBuilder(dependency: VideoFeedbackDependency) :
    BaseBuilder2<VideoFeedbackView, VideoFeedbackLinker, VideoFeedbackBuilder.VideoFeedbackDependency>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): VideoFeedbackView {
        // attachToRoot is false, so the parent only supplies layout params; the cast throws
        // ClassCastException if the layout root is not a VideoFeedbackView.
        return inflater.inflate(R.layout.matrix_note_video_feedback_layout, parentViewGroup, false) as VideoFeedbackView
    }

    interface VideoFeedbackDependency {
        fun getActivity(): AppCompatActivity
        fun getData(): List<VideoFeedbackReason>
        fun getFeedbackParams(): FeedbackParams
        fun getCallback(): DetailStore<Unit>
    }

    interface VideoFeedbackComponent : BaseComponent<VideoFeedbackController>

    class VideoFeedbackViewRouter(
        view: VideoFeedbackView,
        controller: VideoFeedbackController,
        dialog: Dialog
    ) :
        BaseRouter<VideoFeedbackView, VideoFeedbackController>(view, controller) {
        @JvmField
        val dialog = dialog
    }

}
