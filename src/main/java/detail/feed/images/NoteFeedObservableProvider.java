/*
 * Supplies the module's note-feed stream to injection through a Provider, reading the module's
 * field on each get call rather than caching it.
 */
package detail.feed.images;

import com.xingin.entities.notedetail.NoteFeed;

import java.util.Objects;

import javax.inject.Provider;

public final class NoteFeedObservableProvider implements Provider {

    public final NoteImagesBuilder.ProviderModule module;

    public NoteFeedObservableProvider(final NoteImagesBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        gp4.s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, Object>> noteFeedObservable = module.noteFeedObservable;
        // A null field throws NullPointerException here instead of passing null on to whatever is
        // injected.
        Objects.requireNonNull(noteFeedObservable, "Cannot return null from a non-@Nullable @Provides method");
        return noteFeedObservable;
    }
}
