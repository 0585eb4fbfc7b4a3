// Stand-in for the plugin runtime's reflection helper (aura core, not in this tree): reads and
// replaces the Instrumentation of the process's ActivityThread.
package com.weltetia.aura.core.reflection;

import android.app.ActivityThread;
import android.app.Instrumentation;

import java.lang.reflect.Field;

public final class ActivityThreadHelper {
    private ActivityThreadHelper() {
    }

    public static Instrumentation getInstrumentation() {
        ActivityThread thread = ActivityThread.currentActivityThread();
        return thread == null ? null : thread.getInstrumentation();
    }

    public static void setInstrumentation(Instrumentation instrumentation) {
        try {
            Field field = ActivityThread.class.getDeclaredField("mInstrumentation");
            field.setAccessible(true);
            field.set(ActivityThread.currentActivityThread(), instrumentation);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
