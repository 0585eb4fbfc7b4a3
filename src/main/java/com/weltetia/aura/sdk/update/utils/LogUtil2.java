/*
 * Each method reads the enableLog flag from the update manager's shared config on every call. When
 * that flag is set, the tagged variants build a "tag: msg" string in their local parameter. The
 * caller's string is never changed, because Java passes the reference by value.
 */
package com.weltetia.aura.sdk.update.utils;

import com.weltetia.aura.sdk.update.AuraUpdateManager;

public class LogUtil2 {
    public static void logDebug(String msg) {
        boolean enableLog = AuraUpdateManager.getInstance().config.enableLog;
    }

    public static void logInfo(String msg) {
        boolean enableLog = AuraUpdateManager.getInstance().config.enableLog;
    }

    public static void logDebugTagged(String tag, String msg) {
        boolean enableLog = AuraUpdateManager.getInstance().config.enableLog;
        if (enableLog) {
            msg = tag + ": " + msg;
        }
    }

    public static void logInfoTagged(String tag, String msg) {
        boolean enableLog = AuraUpdateManager.getInstance().config.enableLog;
        if (enableLog) {
            msg = tag + ": " + msg;
        }
    }
}
