package app.matrix.itemlinker;

import listitem.ItemLifecycleEvent;

import javax.inject.Provider;

public final class LifecycleProvider implements Provider<fq4.d<ItemLifecycleEvent>> {
    public final ItemBuilder.ItemScope module;

    public LifecycleProvider(ItemBuilder.ItemScope module) {
        this.module = module;
    }

    @Override
    public fq4.d<ItemLifecycleEvent> get() {
        // A new subject per get(). This provider feeds both lifecycleSubject in inject() and
        // lifecycle().
        return new fq4.d<>();
    }
}
