/*
 * Passes the module's untyped layoutStateSubject field to injection. The field is read again on
 * every get() rather than stored.
 */
package detail.feed.images;

import java.util.Objects;

import javax.inject.Provider;

public final class LayoutStateProvider implements Provider {

    public final NoteImagesBuilder.ProviderModule module;

    public LayoutStateProvider(final NoteImagesBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        fq4.b layoutStateSubject = module.layoutStateSubject;
        // A null field throws NullPointerException with this message instead of returning null.
        Objects.requireNonNull(layoutStateSubject, "Cannot return null from a non-@Nullable @Provides method");
        return layoutStateSubject;
    }
}
