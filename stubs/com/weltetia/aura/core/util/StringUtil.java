// Stand-in for the plugin runtime's string helper (aura core, not in this tree).
package com.weltetia.aura.core.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
