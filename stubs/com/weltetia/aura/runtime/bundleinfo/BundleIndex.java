// Stand-in for the plugin runtime's bundle index (aura, not in this tree): which bundle a class
// belongs to.
package com.weltetia.aura.runtime.bundleinfo;

import com.weltetia.aura.pagefallback.BundleComponent;
import com.weltetia.aura.pagefallback.BundleManager;

public class BundleIndex {
    private static final BundleIndex instance = new BundleIndex();

    public static BundleIndex getInstance() {
        return instance;
    }

    public String getBundleNameForClass(String className) {
        for (BundleComponent component : BundleManager.manager.getComponents()) {
            if (component.classNames.contains(className)) {
                return component.name;
            }
        }
        return null;
    }
}
