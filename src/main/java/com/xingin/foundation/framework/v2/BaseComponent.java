package com.xingin.foundation.framework.v2;

/** The component of a unit: sets the controller's presenter and fields. */
public interface BaseComponent<C extends Controller> {
    void inject(C controller);
}
