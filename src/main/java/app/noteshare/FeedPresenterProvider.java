package app.noteshare;

import feedview.FeedViewBase;

import javax.inject.Provider;

public final class FeedPresenterProvider implements Provider
{
    public final ShareFeedBuilder.ProviderModule module;

    /**
     * Builds a new ShareFeedView on each call; getView() must return a FeedViewBase or the cast
     * throws.
     */
    @Override
    public Object get()
    {
        return new ShareFeedView( ( FeedViewBase ) module.getView() );
    }

    public FeedPresenterProvider(
        final ShareFeedBuilder.ProviderModule component )
    {
        super();
        this.module = component;
    }
}
