/*
 * Every get() call yields its own newly built fq4.d, never a shared one. The module is only
 * checked for null.
 */
package detail.feed.images;

import java.util.Objects;

import javax.inject.Provider;

public final class SeventhSubjectProvider implements Provider {

    public final NoteImagesBuilder.ProviderModule module;

    public SeventhSubjectProvider(final NoteImagesBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(module);
        return new fq4.d();
    }
}
