package router

import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.matrix.detail.player.caton.VideoFeedbackView
import detail.feedback.VideoFeedbackBuilder
import detail.feedback.VideoFeedbackController

/** The playback feedback dialog's unit: its view, controller and component. */
class VideoFeedbackPageRouter(
    view: VideoFeedbackView,
    controller: VideoFeedbackController,
    component: VideoFeedbackBuilder.VideoFeedbackComponent
) : BaseComponent2<VideoFeedbackView, VideoFeedbackController, VideoFeedbackPageRouter, VideoFeedbackBuilder.VideoFeedbackComponent>(
    view, controller, component
)
