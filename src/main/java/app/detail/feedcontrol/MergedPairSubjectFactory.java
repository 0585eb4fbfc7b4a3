/*
 * Passes module.itemClickSubject as both arguments of b.f and returns the result;
 * PairSubjectFactory returns the same subject directly.
 */
package app.detail.feedcontrol;

import javax.inject.Provider;

public final class MergedPairSubjectFactory implements Provider {
    public final GalleryBuilder.GalleryController module;

    public MergedPairSubjectFactory(GalleryBuilder.GalleryController module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        subjects.DetailStore<kotlin.Pair<clicks.ItemClickAction, Integer>> itemClickSubject = this.module.itemClickSubject;
        return android.support.v4.media.b.f(itemClickSubject, itemClickSubject);
    }
}
