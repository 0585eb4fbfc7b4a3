/*
 * Returns the holder's updateObservable field as read at each get call, and throws
 * NullPointerException with the @Provides message when it is null.
 */
package detail.item;

import java.util.Objects;

import javax.inject.Provider;

public final class UpdateDateObservableProvider implements Provider
{
    public final EmptyItemBuilder.EmptyItemHolder module;

    @Override
    public Object get()
    {
        return Objects.requireNonNull(
            module.updateObservable,
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public UpdateDateObservableProvider(
            final EmptyItemBuilder.EmptyItemHolder component )
    {
        super();
        this.module = component;
    }
}
