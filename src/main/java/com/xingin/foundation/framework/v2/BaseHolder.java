package com.xingin.foundation.framework.v2;

/** Hands a unit's controller to its component, for units without a view of their own. */
public class BaseHolder<C> {
    private final C controller;

    public BaseHolder(C controller) {
        this.controller = controller;
    }

    public C getController() {
        return controller;
    }
}
