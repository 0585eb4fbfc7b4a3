package detail.feed.collect;

import android.view.ViewGroup;

import java.util.Objects;

import javax.inject.Provider;

public final class CollectContainerProvider implements Provider {
    public final CollectController.ProviderModule module;

    public CollectContainerProvider(CollectController.ProviderModule providermodule) {
        module = providermodule;
    }

    @Override
    public final Object get() {
        // The container must be set on the module before the first get, or this throws
        // NullPointerException.
        ViewGroup container = module.container;
        Objects.requireNonNull(container, "Cannot return null from a non-@Nullable @Provides method");
        return container;
    }
}
