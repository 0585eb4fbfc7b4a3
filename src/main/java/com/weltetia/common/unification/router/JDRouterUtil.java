package com.weltetia.common.unification.router;

public final class JDRouterUtil {
    private JDRouterUtil() {
    }

    /** Whether calls to other modules go through the router. */
    public static boolean isRouterJump() {
        return true;
    }
}
