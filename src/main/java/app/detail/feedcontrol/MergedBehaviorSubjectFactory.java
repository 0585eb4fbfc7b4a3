/*
 * Passes module.visibleRelay as both arguments of SubjectStreams.asSource, reading the field anew
 * on every get() call.
 */
package app.detail.feedcontrol;

import javax.inject.Provider;

public final class MergedBehaviorSubjectFactory implements Provider {
    public final GalleryBuilder.GalleryController module;

    public MergedBehaviorSubjectFactory(GalleryBuilder.GalleryController module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        subjects.ObservableSubject<Boolean> visibleRelay = this.module.visibleRelay;
        return streamhelpers.SubjectStreams.asSource(visibleRelay, visibleRelay);
    }
}
