/*
 * Creates a new VideoFeedbackTitleItemBinder on each get() and touches the router only for a null
 * check; FeedbackInjector caches the first one, so every injection gets the same binder.
 */
package detail.feedback;

import com.xingin.matrix.detail.player.caton.item.VideoFeedbackTitleItemBinder;

import java.util.Objects;

import javax.inject.Provider;

public final class TitleBinderProvider implements Provider<VideoFeedbackTitleItemBinder> {
    public final VideoFeedbackBuilder.VideoFeedbackViewRouter module;

    public TitleBinderProvider(VideoFeedbackBuilder.VideoFeedbackViewRouter module) {
        this.module = module;
    }

    public VideoFeedbackTitleItemBinder get() {
        Objects.requireNonNull(module);
        return new VideoFeedbackTitleItemBinder();
    }
}
