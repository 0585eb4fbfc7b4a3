// Stand-in for the interface of Fresco's image pipeline base (com.facebook.fresco:imagepipeline-base,
// not on the class path) that its animated drawables implement: a drawable whose caches can be
// dropped.
package com.facebook.drawable.base;

public interface DrawableWithCaches {
    void dropCaches();
}
