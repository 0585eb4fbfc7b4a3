/*
 * Keeps a tree of units and drives attach and detach through it. Constructing a node injects its
 * controller through the component and points the controller's linker back at the node.
 * attachChild adds a child and attaches it, and detachChild removes a child and detaches it. A
 * node's whole subtree is detached before the node itself, and the attached flag lets each
 * dispatch run only once per change of state.
 */
package com.xingin.foundation.framework.v2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree of units: its controller and component, and its attached children. Making
 * one injects the controller through the component.
 */
public class Linker<C, L, Comp> {
    public final C controller;
    public final Comp component;
    public final List<Linker<?, ?, ?>> children = new ArrayList<>();
    private boolean attached;

    @SuppressWarnings("unchecked")
    public Linker(C controller, Comp component) {
        this.controller = controller;
        this.component = component;
        // Injection runs only when the component is a BaseComponent and the controller a
        // Controller; otherwise the controller's presenter and fields are left as they were.
        if (component instanceof BaseComponent && controller instanceof Controller) {
            ((BaseComponent<Controller>) component).inject((Controller) controller);
        }
        if (controller instanceof Controller) {
            ((Controller<?, ?, Object>) controller).linker = this;
        }
    }

    public C getController() {
        return controller;
    }

    public Comp getComponent() {
        return component;
    }

    public List<Linker<?, ?, ?>> getChildren() {
        return children;
    }

    public boolean isAttached() {
        return attached;
    }

    public void attachChild(Linker<?, ?, ?> child) {
        // A null or already present child is ignored, so a child never sits twice in the list and
        // never attaches twice.
        if (child == null || children.contains(child)) {
            return;
        }
        children.add(child);
        child.dispatchAttach(null);
    }

    public void detachChild(Linker<?, ?, ?> child) {
        if (child == null || !children.remove(child)) {
            return;
        }
        child.dispatchDetach();
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    /** Attaches this node: its controller first, then the node's own onAttach. */
    public void dispatchAttach(Bundle savedInstanceState) {
        if (attached) {
            return;
        }
        attached = true;
        if (controller instanceof Controller) {
            ((Controller<?, ?, ?>) controller).dispatchAttach(savedInstanceState);
        }
        onAttach();
    }

    /** Detaches the children, then this node. */
    public void dispatchDetach() {
        if (!attached) {
            return;
        }
        // Loops over a copy because detachChild removes from children during the loop; looping
        // over the list itself would throw a ConcurrentModificationException.
        for (Linker<?, ?, ?> child : new ArrayList<>(children)) {
            detachChild(child);
        }
        attached = false;
        onDetach();
        if (controller instanceof Controller) {
            ((Controller<?, ?, ?>) controller).dispatchDetach();
        }
    }
}
