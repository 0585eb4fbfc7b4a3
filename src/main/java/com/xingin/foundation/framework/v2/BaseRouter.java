package com.xingin.foundation.framework.v2;

/** Hands a unit's view and controller to its component: a holder that also has the view. */
public class BaseRouter<V, C> extends BaseHolder<C> {
    private final V view;

    public BaseRouter(V view, C controller) {
        super(controller);
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
