/*
 * Creates a new MultiTypeAdapter on each get() and uses the router only for a null check;
 * FeedbackInjector's caching gives the controller one adapter.
 */
package detail.feedback;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.Objects;

import javax.inject.Provider;

public final class AdapterProvider implements Provider<MultiTypeAdapter> {
  public final VideoFeedbackBuilder.VideoFeedbackViewRouter module;

  public AdapterProvider(VideoFeedbackBuilder.VideoFeedbackViewRouter module) {
    this.module = module;
  }

  public MultiTypeAdapter get() {
    Objects.requireNonNull(module);
    return new MultiTypeAdapter();
  }
}
