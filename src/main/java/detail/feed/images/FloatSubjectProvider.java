/*
 * Passes the module's floatSubject, an fq4.d typed to Float, to injection, reading the field anew
 * at each get().
 */
package detail.feed.images;

import java.util.Objects;

import javax.inject.Provider;

public final class FloatSubjectProvider implements Provider {

    public final NoteImagesBuilder.ProviderModule module;

    public FloatSubjectProvider(final NoteImagesBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        fq4.d<Float> floatSubject = module.floatSubject;
        // A null field makes this throw NullPointerException carrying this message.
        Objects.requireNonNull(floatSubject, "Cannot return null from a non-@Nullable @Provides method");
        return floatSubject;
    }
}
