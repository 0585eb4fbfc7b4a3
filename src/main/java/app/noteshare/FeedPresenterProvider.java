/*
 * Creates a new ShareFeedView on each get call from the router's view. The view is cast to
 * ShareUserView, so a view of any other type throws ClassCastException.
 */
package app.noteshare;

import shareview.ShareUserView;

import javax.inject.Provider;

public final class FeedPresenterProvider implements Provider
{
    public final ShareFeedBuilder.ShareFeedRouter module;

    @Override
    public Object get()
    {
        return new ShareFeedView( ( ShareUserView ) module.getView() );
    }

    public FeedPresenterProvider(
        final ShareFeedBuilder.ShareFeedRouter component )
    {
        super();
        this.module = component;
    }
}
