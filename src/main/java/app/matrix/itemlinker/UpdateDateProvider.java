/*
 * Passes through the scope's updateObservable field, whose triples hold an Integer supplier, item
 * data and an Object; a null field raises NullPointerException with the message below.
 */
package app.matrix.itemlinker;

import gp4.s_2;

import photonoteitem.BelvaVanItemData;

import java.util.Objects;

import javax.inject.Provider;

public final class UpdateDateProvider implements Provider<s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, BelvaVanItemData, Object>>> {
    public final ItemBuilder.ItemScope module;

    public UpdateDateProvider(ItemBuilder.ItemScope module) {
        this.module = module;
    }

    @Override
    public s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, BelvaVanItemData, Object>> get() {
        return Objects.requireNonNull(module.updateObservable, "Cannot return null from a non-@Nullable @Provides method");
    }
}
