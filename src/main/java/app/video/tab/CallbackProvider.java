/*
 * Returns the holder's pageIntent as read at each get call and throws NullPointerException when it
 * is null. Because DetailComponent wraps this provider in DoubleCheck, the first non-null value
 * read is the one kept.
 */
package app.video.tab;

import java.util.Objects;

import javax.inject.Provider;

public final class CallbackProvider implements Provider
{
    public final VideoTabContainerController.ContainerHolder module;

    @Override
    public Object get()
    {
        return Objects.requireNonNull(
            module.pageIntent,
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public CallbackProvider(
        final VideoTabContainerController.ContainerHolder component )
    {
        super();
        this.module = component;
    }
}
