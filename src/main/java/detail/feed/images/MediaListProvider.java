/*
 * Passes the module's mediaListSubject, an fq4.d typed to MediaList, to injection. The field is
 * read on each get() instead of being cached.
 */
package detail.feed.images;

import media.MediaList;

import java.util.Objects;

import javax.inject.Provider;

public final class MediaListProvider implements Provider {

    public final NoteImagesBuilder.ProviderModule module;

    public MediaListProvider(final NoteImagesBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        fq4.d<MediaList> mediaListSubject = module.mediaListSubject;
        // A null field throws NullPointerException with this message rather than handing null
        // onward.
        Objects.requireNonNull(mediaListSubject, "Cannot return null from a non-@Nullable @Provides method");
        return mediaListSubject;
    }
}
