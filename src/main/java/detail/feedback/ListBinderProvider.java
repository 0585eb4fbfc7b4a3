/*
 * Creates a new VideoFeedbackListItemBinder on each get() and uses the router only for a null
 * check; FeedbackInjector's DoubleCheck wrapper gives the controller one shared binder.
 */
package detail.feedback;

import com.xingin.matrix.detail.player.caton.item.VideoFeedbackListItemBinder;

import java.util.Objects;

import javax.inject.Provider;

public final class ListBinderProvider implements Provider<VideoFeedbackListItemBinder> {
  public final VideoFeedbackBuilder.VideoFeedbackViewRouter module;

  public ListBinderProvider(VideoFeedbackBuilder.VideoFeedbackViewRouter module) {
    this.module = module;
  }

  public VideoFeedbackListItemBinder get() {
    Objects.requireNonNull(module);
    return new VideoFeedbackListItemBinder();
  }
}
