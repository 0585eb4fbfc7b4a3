package com.xingin.foundation.framework.v2;

/**
 * A linker with a view. When made without one (the view is inflated later), the view is the one
 * its controller's presenter holds.
 */
public class BaseComponent2<V, C, L, Comp> extends Linker<C, L, Comp> {
    private final V view;

    public BaseComponent2(V view, C controller, Comp component) {
        super(controller, component);
        this.view = view;
    }

    public BaseComponent2(C controller, Comp component) {
        this(null, controller, component);
    }

    @SuppressWarnings("unchecked")
    public V getView() {
        if (view == null && controller instanceof Controller) {
            Object presenter = ((Controller<?, ?, ?>) controller).presenter;
            if (presenter instanceof BasePresenter) {
                return (V) ((BasePresenter<?>) presenter).getView();
            }
        }
        return view;
    }
}
