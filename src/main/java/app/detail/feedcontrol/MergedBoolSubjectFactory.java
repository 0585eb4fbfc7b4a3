/*
 * Passes module.visibleSubject as both arguments of b.f and returns that result, reading the field
 * anew on every get() call.
 */
package app.detail.feedcontrol;

import javax.inject.Provider;

public final class MergedBoolSubjectFactory implements Provider {
    public final GalleryBuilder.GalleryController module;

    public MergedBoolSubjectFactory(GalleryBuilder.GalleryController module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        subjects.DetailStore<Boolean> visibleSubject = this.module.visibleSubject;
        return android.support.v4.media.b.f(visibleSubject, visibleSubject);
    }
}
