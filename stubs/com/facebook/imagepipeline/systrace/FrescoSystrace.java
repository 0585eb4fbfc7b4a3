// Stand-in for Fresco's tracing hook (com.facebook.fresco:imagepipeline-base, not on the class
// path), which the drawee views call around their work. Tracing is off.
package com.facebook.imagepipeline.systrace;

public final class FrescoSystrace {
    private FrescoSystrace() {
    }

    public static boolean isTracing() {
        return false;
    }

    public static void beginSection(String name) {
    }

    public static void endSection() {
    }
}
