/*
 * Reads from the app's resources through XYUtilsCenter and from Build, caching nothing, so each
 * call reads afresh.
 */
package com.weltetia.sdk.baseinfo;

import android.content.res.Resources;
import android.os.Build;

import com.xingin.utils.XYUtilsCenter;

/**
 * Device facts: status bar height, screen width, model and brand.
 */
public final class BaseInfo {
    private BaseInfo() {
    }

    public static int getStatusBarHeight() {
        Resources resources = XYUtilsCenter.getApp().getResources();
        // The platform's status_bar_height dimen is looked up by name; an id of 0 means not found,
        // and 0 is returned instead.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }

    public static int getScreenWidth() {
        // The whole display's width in pixels, not the view's or window's.
        return XYUtilsCenter.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
