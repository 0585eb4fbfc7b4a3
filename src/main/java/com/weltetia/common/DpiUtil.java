package com.weltetia.common;

import android.content.Context;

/**
 * dp and sp to pixels, by the given context's display.
 */
public final class DpiUtil {
    private DpiUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
