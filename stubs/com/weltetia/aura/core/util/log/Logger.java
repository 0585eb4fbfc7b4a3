// Stand-in for the plugin runtime's logger (aura core, not in this tree): writes to the Android log.
package com.weltetia.aura.core.util.log;

import android.util.Log;

public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String msg) {
        Log.d(tag, msg);
    }

    public void debugWithCause(String msg, Throwable cause) {
        Log.d(tag, msg, cause);
    }

    public void error(String msg) {
        Log.e(tag, msg);
    }
}
