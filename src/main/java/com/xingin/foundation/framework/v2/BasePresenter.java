package com.xingin.foundation.framework.v2;

/**
 * Holds the view of a unit. didLoad runs when the unit's controller attaches, willUnload when it
 * detaches.
 */
public class BasePresenter<V> {
    private V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public BasePresenter() {
    }

    public V getView() {
        return view;
    }

    public void setView(V view) {
        this.view = view;
    }

    public void didLoad() {
    }

    public void willUnload() {
    }
}
