/*
 * Passes the module's headerSubject, an fq4.b typed to HeaderState, to injection. The field is
 * read on each get() instead of being cached.
 */
package detail.feed.images;

import header.HeaderState;

import java.util.Objects;

import javax.inject.Provider;

public final class HeaderObservableProvider implements Provider {

    public final NoteImagesBuilder.ProviderModule module;

    public HeaderObservableProvider(final NoteImagesBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        fq4.b<HeaderState> headerSubject = module.headerSubject;
        // A null field throws NullPointerException with this message rather than handing null
        // onward.
        Objects.requireNonNull(headerSubject, "Cannot return null from a non-@Nullable @Provides method");
        return headerSubject;
    }
}
