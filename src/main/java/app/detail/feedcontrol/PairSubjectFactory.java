/*
 * Provides the module's itemClickSubject itself rather than a wrapper, checking it for null when
 * get() runs.
 */
package app.detail.feedcontrol;

import java.util.Objects;

import javax.inject.Provider;

public final class PairSubjectFactory implements Provider {
    public final GalleryBuilder.GalleryController module;

    public PairSubjectFactory(GalleryBuilder.GalleryController module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        subjects.DetailStore<kotlin.Pair<clicks.ItemClickAction, Integer>> pageSubject = this.module.itemClickSubject;
        // A null subject throws NullPointerException carrying this message instead of being handed
        // to the caller.
        Objects.requireNonNull(pageSubject, "Cannot return null from a non-@Nullable @Provides method");
        return pageSubject;
    }
}
