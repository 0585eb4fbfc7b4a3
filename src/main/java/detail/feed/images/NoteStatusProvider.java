/*
 * Passes the module's noteStatusSubject, an fq4.b typed to NoteStatus, to injection. The field is
 * read on each get() instead of being cached.
 */
package detail.feed.images;

import status.NoteStatus;

import java.util.Objects;

import javax.inject.Provider;

public final class NoteStatusProvider implements Provider {

    public final NoteImagesBuilder.ProviderModule module;

    public NoteStatusProvider(final NoteImagesBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        fq4.b<NoteStatus> noteStatusSubject = module.noteStatusSubject;
        // A null field throws NullPointerException with this message rather than handing null
        // onward.
        Objects.requireNonNull(noteStatusSubject, "Cannot return null from a non-@Nullable @Provides method");
        return noteStatusSubject;
    }
}
