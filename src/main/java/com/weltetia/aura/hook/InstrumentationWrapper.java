package com.weltetia.aura.hook;

import android.app.Instrumentation;
import android.content.Context;

/**
 * Takes over an Instrumentation that another tool put in place, keeping it and the host context.
 */
class InstrumentationWrapper extends Instrumentation {
    final Instrumentation base;
    final Context context;

    InstrumentationWrapper(Instrumentation base, Context context) {
        this.base = base;
        this.context = context;
    }
}
