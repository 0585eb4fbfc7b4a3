package app.video.tab;

import javax.inject.Provider;

public final class RelaySubjectProvider implements Provider
{
    public final VideoTabContainerController.ContainerHolder module;

    /**
     * Each call returns a fresh ObservableSubject, independent of the holder's state.
     */
    @Override
    public Object get()
    {
        return new subjects.ObservableSubject();
    }

    public RelaySubjectProvider(
        final VideoTabContainerController.ContainerHolder component )
    {
        super();
        this.module = component;
    }
}
