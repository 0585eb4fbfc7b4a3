/*
 * Passes the module's feedbackSubject field to injection, reading it at each get() rather than
 * caching it once.
 */
package detail.feed.images;

import java.util.Objects;

import javax.inject.Provider;

public final class FeedbackProvider implements Provider {

    public final NoteImagesBuilder.ProviderModule module;

    public FeedbackProvider(final NoteImagesBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        fq4.b feedbackSubject = module.feedbackSubject;
        // A null field raises NullPointerException with this message rather than returning null.
        Objects.requireNonNull(feedbackSubject, "Cannot return null from a non-@Nullable @Provides method");
        return feedbackSubject;
    }
}
