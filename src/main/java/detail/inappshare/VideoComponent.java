/*
 * Injects an InAppShareController from one provider module and one dependency. The presenter,
 * video view and feedback item come from DoubleCheck-cached providers, so every inject and
 * getFeedItem call through one component sees the same objects. The context wrapper, async widget
 * observable, immersive mode helper and page intent are read from the dependency on each inject
 * and null-checked.
 */
package detail.inappshare;

import com.xingin.matrix.detail.item.video.VideoFeedItemView;

import feedback.model.FeedbackBean;

import java.util.Objects;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class VideoComponent implements InAppShareBuilder.InAppShareComponent {
    public Provider<InAppShareView> presenterProvider;

    public Provider<VideoFeedItemView> videoViewProvider;

    public Provider<FeedbackBean> feedItemProvider;

    public final InAppShareBuilder.InAppShareDependency dependencies;

    public VideoComponent(InAppShareBuilder.ProviderModule providerModule,
            InAppShareBuilder.InAppShareDependency dependencies) {
        this.dependencies = dependencies;
        presenterProvider =
                DoubleCheck.provider(
                        new TextPresenterProvider(providerModule));
        videoViewProvider =
                DoubleCheck.provider(
                        new VideoViewProvider(providerModule));
        // The feedback item is built only when getFeedItem is first called; inject never reads it.
        feedItemProvider =
                DoubleCheck.provider(
                        new DefaultFeedItemProvider(providerModule));
    }

    public FeedbackBean getFeedItem() {
        return feedItemProvider.get();
    }

    @Override
    public void inject(InAppShareController instance) {
        injectInAppShareController(instance);
    }

    /**
     * A null from any dependency getter throws NullPointerException partway through, leaving
     * earlier fields such as presenter and contextWrapper already assigned.
     */
    private InAppShareController injectInAppShareController(InAppShareController instance) {
        instance.presenter = presenterProvider.get();
        instance.contextWrapper =
                Objects.requireNonNull(
                        dependencies.provideContextWrapper(),
                        "Cannot return null from a non-@Nullable component method");
        instance.asyncWidgetEntityObservable =
                Objects.requireNonNull(
                        dependencies.getAsyncWidgetEntityObservable(),
                        "Cannot return null from a non-@Nullable component method");
        // The container is the module's videoView at first use; later changes to module.videoView
        // do not reach it, because DoubleCheck caches the first value.
        instance.container = videoViewProvider.get();
        instance.itemImmersiveModeUtils =
                Objects.requireNonNull(
                        dependencies.getItemImmersiveModeUtils(),
                        "Cannot return null from a non-@Nullable component method");
        instance.pageIntentImpl =
                Objects.requireNonNull(
                        dependencies.getPageIntent(),
                        "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * Plain holder for the constructor's two arguments.
     */
    public static final class Builder {
        public InAppShareBuilder.ProviderModule providerModule;
        public InAppShareBuilder.InAppShareDependency dependencies;
    }
}
