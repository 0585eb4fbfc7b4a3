package com.xingin.foundation.framework.v2;

/** Hands a unit's view and controller to its component. */
public class BaseRouter<V, C> {
    private final V view;
    private final C controller;

    public BaseRouter(V view, C controller) {
        this.view = view;
        this.controller = controller;
    }

    public V getView() {
        return view;
    }

    public C getController() {
        return controller;
    }
}
