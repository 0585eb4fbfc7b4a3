// Stand-in for a bundle of the plugin runtime (aura, not in this tree): a named set of classes
// that must be prepared (installed) before it can start.
package com.weltetia.aura.pagefallback;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import support.bundle.error.BundleLoadException;

public class BundleComponent {
    public final String name;
    public final Set<String> classNames;
    public volatile boolean prepared;
    public volatile boolean started;

    public BundleComponent(String name, Collection<String> classNames) {
        this.name = name;
        this.classNames = new HashSet<>(classNames);
    }

    public void prepare() {
        prepared = true;
    }

    public void start() throws BundleLoadException {
        if (!prepared) {
            throw new BundleLoadException("bundle " + name + " is not prepared", null);
        }
        started = true;
    }
}
