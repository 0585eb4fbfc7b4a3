/*
 * Returns module.visibleSubject itself, the same subject that MergedBoolSubjectFactory passes to
 * b.f, checking it for null when get() runs.
 */
package app.detail.feedcontrol;

import java.util.Objects;

import javax.inject.Provider;

public final class BoolSubjectFactory implements Provider {
    public final GalleryBuilder.GalleryController module;

    public BoolSubjectFactory(GalleryBuilder.GalleryController module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        subjects.DetailStore<Boolean> visibleSubject = this.module.visibleSubject;
        Objects.requireNonNull(visibleSubject, "Cannot return null from a non-@Nullable @Provides method");
        return visibleSubject;
    }
}
