/*
 * Hands over the lifecycle stream held in the scope's lifecycleObservable field, throwing
 * NullPointerException with the message below when that field is null.
 */
package app.matrix.itemlinker;

import gp4.s_2;

import itembinder.LifecycleEvent;

import java.util.Objects;

import javax.inject.Provider;

public final class LifecycleObservableProvider implements Provider<s_2<kotlin.Pair<LifecycleEvent, Integer>>> {
    public final ItemBuilder.ItemScope module;

    public LifecycleObservableProvider(ItemBuilder.ItemScope module) {
        this.module = module;
    }

    @Override
    public s_2<kotlin.Pair<LifecycleEvent, Integer>> get() {
        return Objects.requireNonNull(module.lifecycleObservable, "Cannot return null from a non-@Nullable @Provides method");
    }
}
