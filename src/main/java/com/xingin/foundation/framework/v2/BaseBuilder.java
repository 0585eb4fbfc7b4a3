package com.xingin.foundation.framework.v2;

/** Builds a unit from the dependency its parent gives. */
public class BaseBuilder<L, D> {
    private final D dependency;

    public BaseBuilder(D dependency) {
        this.dependency = dependency;
    }

    public D getDependency() {
        return dependency;
    }
}
