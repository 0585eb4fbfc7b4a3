/*
 * Fills a share-feed controller with a ShareFeedView presenter, an update-data stream, a context
 * wrapper, a track-data helper and a widgets-entity stream. The presenter is built from the router
 * through a DoubleCheck-wrapped provider, so it is created once and shared by every controller
 * injected through this object. The four other values are read from the dependency object on each
 * inject call, and each must be non-null.
 */
package app.noteshare;

import java.util.Objects;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;


public final class FeedInjector implements ShareFeedBuilder.ShareFeedComponent
{
    public final ShareFeedBuilder.ShareFeedDependency component;
    public Provider<ShareFeedView> presenterProvider;

    public void inject( final ShareFeedController shareFeedController )
    {
        shareFeedController.presenter = ( ShareFeedView ) presenterProvider.get();
        shareFeedController.updateDateObservable = Objects.requireNonNull(
            this.component.updateDataStream(),
            "Cannot return null from a non-@Nullable component method"
        );
        shareFeedController.contextWrapper = Objects.requireNonNull(
            this.component.provideContextWrapper(),
            "Cannot return null from a non-@Nullable component method"
        );
        shareFeedController.dataHelper = Objects.requireNonNull(
            this.component.provideTrackDataHelper(),
            "Cannot return null from a non-@Nullable component method"
        );
        shareFeedController.asyncWidgetsEntityObservable = Objects.requireNonNull(
            this.component.widgetsEntityStream(),
            "Cannot return null from a non-@Nullable component method"
        );
    }

    public FeedInjector(
        final ShareFeedBuilder.ShareFeedRouter module,
        final ShareFeedBuilder.ShareFeedDependency component )
    {
        super();
        this.component = component;
        // Only the router is stored at this point. Its view is read when the presenter is first
        // requested, so the view must exist by the first inject call.
        presenterProvider = DoubleCheck.provider( new FeedPresenterProvider( module ) );
    }

    public static final class Builder
    {
        public ShareFeedBuilder.ShareFeedRouter module;
        public ShareFeedBuilder.ShareFeedDependency component;
    }
}
