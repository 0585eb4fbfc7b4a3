/*
 * Builds a unit's view in two steps: createView takes an inflater from the parent's context and
 * passes it, with the parent, to inflateView.
 */
package com.xingin.foundation.framework.v2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Builds a unit with a view: createView inflates it through inflateView. */
public class BaseBuilder2<V, L, D> extends BaseBuilder<L, D> {

    public BaseBuilder2(D dependency) {
        super(dependency);
    }

    public V inflateView(LayoutInflater inflater, ViewGroup parentViewGroup) {
        // A subclass with a view must override this.
        throw new UnsupportedOperationException(getClass().getName() + " inflates no view");
    }

    public V createView(ViewGroup parentViewGroup) {
        return inflateView(LayoutInflater.from(parentViewGroup.getContext()), parentViewGroup);
    }
}
