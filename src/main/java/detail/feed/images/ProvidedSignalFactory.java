/*
 * Builds nothing: get returns module.lifecycleObservable, and a null module or null field throws
 * NullPointerException. NoteDetailComponent caches the first result, so later changes to the
 * module field go unseen.
 */
package detail.feed.images;

import java.util.Objects;

import javax.inject.Provider;

public final class ProvidedSignalFactory implements Provider {
    public final NoteDetailBuilder.ProviderModule module;

    public ProvidedSignalFactory(NoteDetailBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        gp4.s_2<kotlin.Pair<oy1.a, Integer>> lifecycleObservable = module.lifecycleObservable;
        Objects.requireNonNull(lifecycleObservable, "Cannot return null from a non-@Nullable @Provides method");
        return lifecycleObservable;
    }
}
