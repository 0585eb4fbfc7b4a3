/*
 * Presenter for VideoFeedbackView that only passes the view to BasePresenter.
 */
package detail.feedback

import com.xingin.matrix.detail.player.caton.VideoFeedbackView
import linker.BasePresenter

class VideoFeedbackPresenter constructor(view: VideoFeedbackView) :
    BasePresenter<VideoFeedbackView>(view)
