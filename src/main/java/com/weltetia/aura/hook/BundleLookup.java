package com.weltetia.aura.hook;

import com.weltetia.aura.runtime.bundleinfo.BundleIndex;

/**
 * Finds the bundle a service class belongs to, or null for a class of no bundle.
 */
final class BundleLookup {
    private BundleLookup() {
    }

    static String findBundleName(String className) {
        return className == null ? null : BundleIndex.getInstance().getBundleNameForClass(className);
    }
}
