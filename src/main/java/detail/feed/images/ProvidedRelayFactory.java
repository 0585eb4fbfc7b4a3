/*
 * Builds nothing: get returns module.relay, and a null module or null relay throws
 * NullPointerException. NoteDetailComponent caches the first result in providedRelayProvider.
 */
package detail.feed.images;

import java.util.Objects;

import javax.inject.Provider;

public final class ProvidedRelayFactory implements Provider {
    public final NoteDetailBuilder.ProviderModule module;

    public ProvidedRelayFactory(NoteDetailBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        fq4.b<sm2.c> relay = module.relay;
        Objects.requireNonNull(relay, "Cannot return null from a non-@Nullable @Provides method");
        return relay;
    }
}
