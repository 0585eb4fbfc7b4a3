/*
 * Builds a VideoFeedbackDiffer from the Context of the router's view, cast to VideoFeedbackView.
 * The context goes through NullChecks.checkNotNullValue with the label view.context before the
 * differ is built.
 */
package detail.feedback;

import android.content.Context;

import com.xingin.matrix.detail.player.caton.VideoFeedbackView;
import com.xingin.xarengine.NullChecks;

import javax.inject.Provider;

public final class FeedbackViewContextProvider implements Provider<VideoFeedbackDiffer> {
  public final VideoFeedbackBuilder.VideoFeedbackViewRouter module;

  public FeedbackViewContextProvider(VideoFeedbackBuilder.VideoFeedbackViewRouter module) {
    this.module = module;
  }

  public VideoFeedbackDiffer get() {
    Context context = ((VideoFeedbackView) module.getView()).getContext();
    NullChecks.checkNotNullValue(context, "view.context");
    return new VideoFeedbackDiffer(context);
  }
}
