// Stand-in for the plugin runtime's start-up (aura core, not in this tree): at Application start
// it records the application for the hook and installs the ActivityManager hook, a proxy over the
// process's IActivityManager whose calls go through ActivityManagerProxy. Where the framework
// hands out its own IActivityManager (as Robolectric does), getActivityManager() is the hooked one.
package com.weltetia.aura.core;

import android.app.ActivityManager;
import android.app.Application;
import android.app.IActivityManager;
import android.util.Singleton;

import com.weltetia.aura.hook.ActivityManagerProxy;
import com.weltetia.aura.hook.AuraAppHolder;
import com.weltetia.aura.pagefallback.AuraPageHost;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public final class AuraRuntime {
    private static volatile IActivityManager activityManager;

    private AuraRuntime() {
    }

    public static void init(Application application) {
        AuraAppHolder.application = application;
        AuraAppHolder.packageManager = application.getPackageManager();
        AuraAppHolder.processName = Application.getProcessName();
        AuraPageHost.context = application;
        installActivityManagerHook();
    }

    /** The hooked IActivityManager, through which the runtime makes its calls. */
    public static IActivityManager getActivityManager() {
        return activityManager;
    }

    @SuppressWarnings("unchecked")
    private static void installActivityManagerHook() {
        IActivityManager original = ActivityManager.getService();
        if (Proxy.isProxyClass(original.getClass()) && Proxy.getInvocationHandler(original) instanceof ActivityManagerProxy) {
            activityManager = original;
            return;
        }
        ActivityManagerProxy handler = new ActivityManagerProxy();
        handler.setDelegate(original);
        IActivityManager proxy = (IActivityManager) Proxy.newProxyInstance(IActivityManager.class.getClassLoader(),
                new Class<?>[]{IActivityManager.class}, handler);
        try {
            Field field = ActivityManager.class.getDeclaredField("IActivityManagerSingleton");
            field.setAccessible(true);
            Singleton<IActivityManager> singleton = (Singleton<IActivityManager>) field.get(null);
            Field instance = Singleton.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(singleton, proxy);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot hook the ActivityManager", e);
        }
        activityManager = proxy;
    }
}
