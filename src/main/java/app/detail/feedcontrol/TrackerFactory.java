/*
 * Creates a new track.Tracker on each get() call; the module is touched only by the null check.
 */
package app.detail.feedcontrol;

import java.util.Objects;

import javax.inject.Provider;

public final class TrackerFactory implements Provider {
    public final GalleryBuilder.GalleryController module;

    public TrackerFactory(GalleryBuilder.GalleryController module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(this.module);
        return new track.Tracker();
    }
}
