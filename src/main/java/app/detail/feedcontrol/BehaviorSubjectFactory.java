/*
 * Returns the module's own visibleRelay rather than building a subject, so the same relay is also
 * what MergedBehaviorSubjectFactory passes to SubjectStreams.asSource.
 */
package app.detail.feedcontrol;

import java.util.Objects;

import javax.inject.Provider;

public final class BehaviorSubjectFactory implements Provider {
    public final GalleryBuilder.GalleryController module;

    public BehaviorSubjectFactory(GalleryBuilder.GalleryController module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        subjects.ObservableSubject<Boolean> visibleRelay = this.module.visibleRelay;
        // The field is read when get() runs, so a null relay at that moment throws
        // NullPointerException carrying this message.
        Objects.requireNonNull(visibleRelay, "Cannot return null from a non-@Nullable @Provides method");
        return visibleRelay;
    }
}
