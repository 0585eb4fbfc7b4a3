/*
 * Reads the flag from the page intent behind module.dependency each time get() runs and returns it
 * as the Provider's Object.
 */
package app.detail.feedcontrol;

import javax.inject.Provider;

public final class BooleanFlagFactory implements Provider {
    public final GalleryBuilder.GalleryController module;

    public BooleanFlagFactory(GalleryBuilder.GalleryController module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return this.module.dependency.pageIntent().isFlagEnabled();
    }
}
