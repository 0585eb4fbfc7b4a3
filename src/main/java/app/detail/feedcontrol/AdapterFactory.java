/*
 * Creates a new, empty MultiTypeAdapter with the no-arg constructor on each get() call; the module
 * only has to be non-null.
 */
package app.detail.feedcontrol;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.Objects;

import javax.inject.Provider;

public final class AdapterFactory implements Provider {
    public final GalleryBuilder.GalleryController module;

    public AdapterFactory(GalleryBuilder.GalleryController module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(this.module);
        return new MultiTypeAdapter();
    }
}
