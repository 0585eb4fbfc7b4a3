package app.matrix.itemlinker;

import javax.inject.Provider;

public final class ImageGalleryFactory implements Provider<fq4.d<Object>> {
    public final ItemBuilder.ItemScope module;

    public ImageGalleryFactory(ItemBuilder.ItemScope module) {
        this.module = module;
    }

    @Override
    public fq4.d<Object> get() {
        // Builds a new subject on every get() call, independent of module state.
        return new fq4.d<>();
    }
}
