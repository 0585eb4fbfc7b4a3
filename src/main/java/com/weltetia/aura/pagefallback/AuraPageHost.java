package com.weltetia.aura.pagefallback;

import android.content.Context;

import com.weltetia.aura.wrapper.listener.AuraPageCallback;

import java.util.ArrayList;

/**
 * The host's side of page fallback: its context, the callback it registered (if any), the
 * fallback config, and the switches for start-argument parsing and result wrapping.
 */
public final class AuraPageHost {
    public static Context context;
    public static boolean startActivityArgsParseEnabled;
    public static boolean activityResultWrapEnabled;
    private static volatile AuraPageCallback callback;
    private static final AuraPageCallback config = new PageFallbackCallback();

    private AuraPageHost() {
    }

    public static AuraPageCallback getCallback() {
        return callback;
    }

    public static void setCallback(AuraPageCallback hostCallback) {
        callback = hostCallback;
    }

    public static AuraPageCallback getConfig() {
        return config;
    }

    public static boolean isStartActivityArgsParseEnabled() {
        return startActivityArgsParseEnabled;
    }

    public static boolean isActivityResultWrapEnabled() {
        return activityResultWrapEnabled;
    }

    /**
     * The bundles that must still be prepared before bundleName can run, or null when none.
     */
    public static ArrayList<String> getNotPreparedBundles(String bundleName) {
        if (bundleName == null) {
            return null;
        }
        BundleComponent component = (BundleComponent) BundleManager.manager.getComponent(bundleName);
        if (component == null || component.prepared) {
            return null;
        }
        ArrayList<String> names = new ArrayList<>();
        names.add(bundleName);
        return names;
    }
}
