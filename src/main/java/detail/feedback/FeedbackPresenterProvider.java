/*
 * Builds a new VideoFeedbackPresenter around the router's view cast to VideoFeedbackView; a view
 * of another type fails with ClassCastException when get() runs.
 */
package detail.feedback;

import com.xingin.matrix.detail.player.caton.VideoFeedbackView;

import javax.inject.Provider;

public final class FeedbackPresenterProvider implements Provider<VideoFeedbackPresenter> {
  public final VideoFeedbackBuilder.VideoFeedbackViewRouter module;

  public FeedbackPresenterProvider(VideoFeedbackBuilder.VideoFeedbackViewRouter module) {
    this.module = module;
  }

  public VideoFeedbackPresenter get() {
    return new VideoFeedbackPresenter((VideoFeedbackView) module.getView());
  }
}
