/*
 * Passes the commentRelaySubject field of a NoteImagesBuilder.ProviderModule to javax.inject
 * callers. The field is read again on each get() call rather than cached.
 */
package detail.feed.images;

import comment.CommentRelay;

import java.util.Objects;

import javax.inject.Provider;

public final class CommentRelayProvider implements Provider {

    public final NoteImagesBuilder.ProviderModule module;

    public CommentRelayProvider(final NoteImagesBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        fq4.b<CommentRelay> commentRelaySubject = module.commentRelaySubject;
        // If the field is null, this throws a NullPointerException with this message instead of
        // returning null.
        Objects.requireNonNull(commentRelaySubject, "Cannot return null from a non-@Nullable @Provides method");
        return commentRelaySubject;
    }
}
