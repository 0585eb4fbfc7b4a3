package com.weltetia.sdk.utils;

import android.app.Activity;
import android.content.Context;

import com.xingin.utils.XYUtilsCenter;

/**
 * dp to pixels on the app's display, and widths measured against it.
 */
public class DPIUtil {

    public static int dip2px(float dp) {
        return (int) (dp * XYUtilsCenter.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The width the activity's window is given. */
    public static int getAppWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** A width given on a 750-wide design, as pixels of this display. */
    public static int getWidthByDesignValue750(Context context, int designValue) {
        return context.getResources().getDisplayMetrics().widthPixels * designValue / 750;
    }
}
