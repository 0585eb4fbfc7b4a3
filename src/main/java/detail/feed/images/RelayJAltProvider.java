/*
 * Returns the module's relaySubject field, the same field RelayJProvider returns, so both give one
 * object for the same module state.
 */
package detail.feed.images;

import java.util.Objects;

import javax.inject.Provider;

public final class RelayJAltProvider implements Provider {

    public final NoteImagesBuilder.ProviderModule module;

    public RelayJAltProvider(final NoteImagesBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        fq4.b relaySubject = module.relaySubject;
        // Throws NullPointerException with this message when the field is null.
        Objects.requireNonNull(relaySubject, "Cannot return null from a non-@Nullable @Provides method");
        return relaySubject;
    }
}
