/*
 * Returns the router's dialog for the feedback controller. get() throws NullPointerException while
 * the field is null; once a call succeeds, FeedbackInjector keeps serving that same Dialog.
 */
package detail.feedback;

import android.app.Dialog;

import javax.inject.Provider;

public final class DialogProvider implements Provider<Dialog> {
  public final VideoFeedbackBuilder.VideoFeedbackViewRouter module;

  public DialogProvider(VideoFeedbackBuilder.VideoFeedbackViewRouter module) {
    this.module = module;
  }

  public Dialog get() {
    Dialog proxyResult = module.dialog;
    if(proxyResult == null) {
    	throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    } else {
    	return proxyResult;
    }
  }
}
