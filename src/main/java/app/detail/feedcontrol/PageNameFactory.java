/*
 * Always yields the literal "note_detail"; the module is read only so that a null module throws
 * NullPointerException.
 */
package app.detail.feedcontrol;

import java.util.Objects;

import javax.inject.Provider;

public final class PageNameFactory implements Provider {
    public final GalleryBuilder.GalleryController module;

    public PageNameFactory(GalleryBuilder.GalleryController module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(this.module);
        return "note_detail";
    }
}
