/*
 * Creates a new VideoTabPresenter from the holder's containerView on each get call. The field is
 * read at that moment, so it must be set before the presenter is first requested.
 */
package app.video.tab;

import javax.inject.Provider;

public final class DetailPresenterProvider implements Provider
{
    public final VideoTabContainerController.ContainerHolder module;

    @Override
    public Object get()
    {
        return new VideoTabPresenter( module.containerView );
    }

    public DetailPresenterProvider(
        final VideoTabContainerController.ContainerHolder component )
    {
        super();
        this.module = component;
    }
}
