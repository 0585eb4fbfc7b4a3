package com.weltetia.aura.hook;

import android.app.Application;
import android.content.pm.PackageManager;

/**
 * What the hook knows of the host: its application, package manager and the name of the process
 * it runs in. The plugin runtime fills these in at start.
 */
public final class AuraAppHolder {
    public static Application application;
    public static PackageManager packageManager;
    public static String processName;

    private AuraAppHolder() {
    }
}
