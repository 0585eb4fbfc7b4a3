/*
 * Creates a new ContinuousPlayPresenter from the router's view cast to VideoContinuousPlayView; a
 * view of another type throws ClassCastException on get().
 */
package detail.continuousplay;

import com.xingin.matrix.detail.item.video.playnext.VideoContinuousPlayView;

import javax.inject.Provider;

public final class PresenterProvider implements Provider<ContinuousPlayPresenter> {
  public final ContinuousPlayBuilder.ContinuousPlayViewRouter module;

  public PresenterProvider(ContinuousPlayBuilder.ContinuousPlayViewRouter module) {
    this.module = module;
  }

  public ContinuousPlayPresenter get() {
    return new ContinuousPlayPresenter((VideoContinuousPlayView) module.getView());
  }
}
