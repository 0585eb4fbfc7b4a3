/*
 * Returns the activity stored in VideoFeedbackParams and throws NullPointerException if it is
 * null. FeedbackComponent caches the first result, so later changes to the field are not seen.
 */
package detail.feedback;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Provider;

public final class ActivityProvider implements Provider<AppCompatActivity> {
  public final VideoFeedbackParams module;

  public ActivityProvider(VideoFeedbackParams module) {
    this.module = module;
  }

  public AppCompatActivity get() {
    AppCompatActivity proxyResult = module.activity;
    if(proxyResult == null) {
    	throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    } else {
    	return proxyResult;
    }
  }
}
