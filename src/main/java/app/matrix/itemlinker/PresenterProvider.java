/*
 * Returns a new ItemPresenter per call; the component wraps it in DoubleCheck, which yields one
 * presenter per component.
 */
package app.matrix.itemlinker;

import framework.ItemPresenter;

import javax.inject.Provider;

public final class PresenterProvider implements Provider<ItemPresenter> {
    public final ItemBuilder.ItemScope module;

    public PresenterProvider(ItemBuilder.ItemScope module) {
        this.module = module;
    }

    @Override
    public ItemPresenter get() {
        return new ItemPresenter();
    }
}
