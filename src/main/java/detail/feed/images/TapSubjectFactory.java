/*
 * Returns a new fq4.d on every get call once the module passes its null check; NoteDetailComponent
 * caches it as tapSubjectProvider.
 */
package detail.feed.images;

import java.util.Objects;

import javax.inject.Provider;

public final class TapSubjectFactory implements Provider {
    public final NoteDetailBuilder.ProviderModule module;

    public TapSubjectFactory(NoteDetailBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(module);
        return new fq4.d();
    }
}
