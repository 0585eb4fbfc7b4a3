/*
 * Supplies the module's parent ViewGroup, which CollectComponentImpl.inject stores as
 * parentViewGroup; a null container throws NullPointerException, so the module must have its view
 * group before injection.
 */
package detail.feed.collect;

import android.view.ViewGroup;

import java.util.Objects;

import javax.inject.Provider;

public final class CollectContainerProvider implements Provider {
    public final CollectBtnBuilder.CollectBtnViewHolder module;

    public CollectContainerProvider(CollectBtnBuilder.CollectBtnViewHolder providermodule) {
        module = providermodule;
    }

    @Override
    public final Object get() {
        ViewGroup container = module.getParentViewGroup();
        Objects.requireNonNull(container, "Cannot return null from a non-@Nullable @Provides method");
        return container;
    }
}
