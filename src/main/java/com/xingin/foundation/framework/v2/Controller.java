package com.xingin.foundation.framework.v2;

import android.os.Bundle;

import com.uber.autodispose.b0;

import io.reactivex.CompletableSource;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The logic of a unit. Its presenter and fields are set by the unit's component when the linker is
 * made; onAttach and onDetach follow the linker. It is the scope of the subscriptions it makes:
 * they end when it detaches.
 */
public abstract class Controller<P, C, L> implements b0 {
    public P presenter;
    public L linker;
    private final BehaviorSubject<Boolean> attached = BehaviorSubject.create();

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public L getLinker() {
        return linker;
    }

    public void setLinker(L linker) {
        this.linker = linker;
    }

    public void onAttach(Bundle savedInstanceState) {
    }

    public void onDetach() {
    }

    public boolean isAttached() {
        return Boolean.TRUE.equals(attached.getValue());
    }

    void dispatchAttach(Bundle savedInstanceState) {
        attached.onNext(true);
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).didLoad();
        }
        onAttach(savedInstanceState);
    }

    void dispatchDetach() {
        onDetach();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).willUnload();
        }
        attached.onNext(false);
    }

    @Override
    public CompletableSource requestScope() {
        return attached.filter(value -> !value).firstElement().ignoreElement();
    }
}
