/*
 * Each get call builds a new fq4.d and ignores the holder. DetailComponent's DoubleCheck wrapper
 * makes it one per component.
 */
package app.video.tab;

import javax.inject.Provider;

public final class NoteSubjectProvider implements Provider
{
    public final VideoTabContainerController.ContainerHolder module;

    @Override
    public Object get()
    {
        return new fq4.d();
    }

    public NoteSubjectProvider(
        final VideoTabContainerController.ContainerHolder component )
    {
        super();
        this.module = component;
    }
}
