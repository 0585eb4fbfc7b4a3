package com.xingin.foundation.framework.v2.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.xingin.foundation.framework.v2.BaseComponent2;

import itembinder.LifecycleEvent;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

/**
 * A list row built by a linker: binding it sends (position, item, payload) to the update stream,
 * and its window and recycle events go to the lifecycle stream, both read by the item's controller.
 */
public class LinkerViewHolder<L extends BaseComponent2<?, ?, ?, ?>> extends RecyclerView.ViewHolder {
    private final L linker;
    private final fq4.b<Triple<Function0<Integer>, Object, Object>> updateDataPublishSubject;
    private final fq4.b<Pair<LifecycleEvent, Integer>> lifecycleChangePublishSubject;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public LinkerViewHolder(L linker, fq4.b updateDataPublishSubject, fq4.b lifecycleChangePublishSubject) {
        super((View) linker.getView());
        this.linker = linker;
        this.updateDataPublishSubject = updateDataPublishSubject;
        this.lifecycleChangePublishSubject = lifecycleChangePublishSubject;
    }

    public L getLinker() {
        return linker;
    }

    public void bind(Object item, Object payload) {
        Function0<Integer> position = this::getAdapterPosition;
        updateDataPublishSubject.a(new Triple<>(position, item, payload));
    }

    public void lifecycleChanged(LifecycleEvent event) {
        lifecycleChangePublishSubject.a(new Pair<>(event, getAdapterPosition()));
    }
}
