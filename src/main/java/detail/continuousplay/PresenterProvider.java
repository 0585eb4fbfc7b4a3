package detail.continuousplay;

import com.xingin.matrix.detail.item.video.playnext.VideoContinuousPlayView;

import javax.inject.Provider;

public final class PresenterProvider implements Provider<FeedbackPresenter> {
  public final ContinuousPlayBuilder.ContinuousPlayViewRouter module;

  public PresenterProvider(ContinuousPlayBuilder.ContinuousPlayViewRouter module) {
    this.module = module;
  }

  /**
   * The router's view must be a VideoContinuousPlayView, otherwise the cast throws
   * ClassCastException.
   */
  public FeedbackPresenter get() {
    return new FeedbackPresenter((VideoContinuousPlayView) module.getView());
  }
}
