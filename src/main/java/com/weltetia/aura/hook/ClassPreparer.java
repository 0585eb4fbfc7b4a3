package com.weltetia.aura.hook;

import com.weltetia.aura.pagefallback.BundleComponent;
import com.weltetia.aura.pagefallback.BundleManager;

/**
 * Makes a class ready to load: prepares the bundle that holds it, if any.
 */
final class ClassPreparer {
    private ClassPreparer() {
    }

    static void prepare(String className) {
        String bundleName = BundleLookup.findBundleName(className);
        if (bundleName != null) {
            BundleComponent component = (BundleComponent) BundleManager.manager.getComponent(bundleName);
            if (component != null) {
                component.prepare();
            }
        }
    }
}
