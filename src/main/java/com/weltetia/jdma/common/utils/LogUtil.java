/*
 * These are wrappers over android.util.Log that write only while the debug flag is on, and it is
 * off until setDebug(true). The flag is volatile, so a switch made on any thread is seen by the
 * next call.
 */
package com.weltetia.jdma.common.utils;

import android.util.Log;

/**
 * The analytics SDK's log; writes only while debug is on.
 */
public final class LogUtil {
    private static volatile boolean debug;

    private LogUtil() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (debug) {
            Log.w(tag, msg);
        }
    }
}
