/*
 * Supplies a new, empty DetailStore on each get(); the component's DoubleCheck wrapper reduces
 * that to one store per component.
 */
package app.matrix.itemlinker;

import javax.inject.Provider;

public final class ImageGalleryFactory implements Provider<subjects.DetailStore<Object>> {
    public final ItemBuilder.ItemScope module;

    public ImageGalleryFactory(ItemBuilder.ItemScope module) {
        this.module = module;
    }

    @Override
    public subjects.DetailStore<Object> get() {
        return new subjects.DetailStore<>();
    }
}
