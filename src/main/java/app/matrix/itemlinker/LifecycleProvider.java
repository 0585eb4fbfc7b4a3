/*
 * Creates a fresh DetailStore of lifecycle events per get(); the component memoizes it, so the
 * controller and lifecycle() share one store.
 */
package app.matrix.itemlinker;

import itembinder.LifecycleEvent;

import javax.inject.Provider;

public final class LifecycleProvider implements Provider<subjects.DetailStore<LifecycleEvent>> {
    public final ItemBuilder.ItemScope module;

    public LifecycleProvider(ItemBuilder.ItemScope module) {
        this.module = module;
    }

    @Override
    public subjects.DetailStore<LifecycleEvent> get() {
        return new subjects.DetailStore<>();
    }
}
