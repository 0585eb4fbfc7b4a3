/*
 * Passes through the item holder's lifecycle observable, read from getLifecycleObservable on each
 * get call, and never creates one itself. It throws NullPointerException with the @Provides
 * message when that observable is null.
 */
package note.detail.updatedate;

import gp4.s_2;

import java.util.Objects;

import javax.inject.Provider;

import itembinder.LifecycleEvent;

public final class LifecycleObservableProvider implements Provider<s_2<kotlin.Pair<LifecycleEvent, Integer>>> {
    public final MainNoteItemBuilder.ItemHolder module;

    public LifecycleObservableProvider(MainNoteItemBuilder.ItemHolder module) {
        this.module = module;
    }

    @Override
    public final s_2<kotlin.Pair<LifecycleEvent, Integer>> get() {
        s_2<kotlin.Pair<LifecycleEvent, Integer>> lifecycleObservable = module.getLifecycleObservable();
        Objects.requireNonNull(lifecycleObservable, "Cannot return null from a non-@Nullable @Provides method");
        return lifecycleObservable;
    }
}
