/*
 * Returns the view held in the module's videoView field, read at call time; if that field is null,
 * it throws NullPointerException with the @Provides message.
 */
package detail.inappshare;

import com.xingin.matrix.detail.item.video.VideoFeedItemView;

import java.util.Objects;

import javax.inject.Provider;

public final class VideoViewProvider implements Provider<VideoFeedItemView> {
    public final InAppShareBuilder.ProviderModule module;

    public VideoViewProvider(InAppShareBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final VideoFeedItemView get() {
        VideoFeedItemView videoView = module.videoView;
        Objects.requireNonNull(videoView, "Cannot return null from a non-@Nullable @Provides method");
        return videoView;
    }
}
