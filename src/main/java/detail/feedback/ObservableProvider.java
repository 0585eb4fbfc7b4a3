/*
 * Returns VideoFeedbackParams.callback, the DetailStore that FeedbackComponent.getCallback returns
 * for the controller's submitSubject; get() throws NullPointerException while the field is null.
 */
package detail.feedback;

import javax.inject.Provider;

public final class ObservableProvider implements Provider<subjects.DetailStore<kotlin.Unit>> {
  public final VideoFeedbackParams module;

  public ObservableProvider(VideoFeedbackParams module) {
    this.module = module;
  }

  public subjects.DetailStore<kotlin.Unit> get() {
    subjects.DetailStore<kotlin.Unit> proxyResult = module.callback;
    if(proxyResult == null) {
    	throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    } else {
    	return proxyResult;
    }
  }
}
