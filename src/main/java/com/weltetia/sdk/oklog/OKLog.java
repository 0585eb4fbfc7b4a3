package com.weltetia.sdk.oklog;

import android.util.Log;

/**
 * Debug log: callers check D before building a message.
 */
public final class OKLog {
    public static boolean D = false;

    private OKLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
