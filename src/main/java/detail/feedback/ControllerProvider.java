/*
 * Hands out VideoFeedbackParams.requestData as the FeedbackParams that FeedbackComponent exposes
 * and FeedbackInjector copies into the differ's requestData; a null field throws
 * NullPointerException.
 */
package detail.feedback;

import javax.inject.Provider;

import catonfeedback.FeedbackParams;

public final class ControllerProvider implements Provider<FeedbackParams> {
  public final VideoFeedbackParams module;

  public ControllerProvider(VideoFeedbackParams module) {
    this.module = module;
  }

  public FeedbackParams get() {
    FeedbackParams proxyResult = module.requestData;
    if(proxyResult == null) {
    	throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    } else {
    	return proxyResult;
    }
  }
}
