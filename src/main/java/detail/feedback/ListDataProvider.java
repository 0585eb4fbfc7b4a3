/*
 * Returns VideoFeedbackParams.itemList, the reason list that FeedbackComponent.getData exposes and
 * FeedbackInjector hands to the differ's dataList. The list itself is returned, not a copy, and a
 * null field throws NullPointerException.
 */
package detail.feedback;

import java.util.List;

import javax.inject.Provider;

import feedbackmodel.FeedbackReasonItem;

public final class ListDataProvider implements Provider<List<FeedbackReasonItem>> {
    public final VideoFeedbackParams module;

    public ListDataProvider(VideoFeedbackParams module) {
        this.module = module;
    }

    public List<FeedbackReasonItem> get() {
        List<FeedbackReasonItem> proxyResult = module.itemList;
        if(proxyResult == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return proxyResult;
        }
    }
}
