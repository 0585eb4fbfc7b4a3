/*
 * Computes discovery page header sizes in pixels: the header's own dimension, the status bar
 * height, and their sum. When the context is null, each getter falls back to a fixed dp value
 * converted to pixels.
 */
package com.weltetia.content.component.base.discovery;

import android.content.Context;

import com.weltetia.content.component.R;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.baseinfo.BaseInfo;

/**
 * 计算页面的Header高度。
 **/
public class DiscoveryHeaderUtils {

    private static final String TAG = "DiscoveryHeaderUtils";

    /**
     * 获取Header自身的高度。
     **/
    public static float getHeaderDimensionHeight(Context context) {
        if (context == null) {
            return DPIUtil.dip2px(50);
        }
        return context.getResources().getDimension(R.dimen.discovery_header_height);
    }

    /**
     * 获取StatusBar的高度。
     **/
    public static float getStatusBarHeight(Context context) {
        if (context == null) {
            return DPIUtil.dip2px(44);
        }
        return BaseInfo.getStatusBarHeight();
    }

    /**
     * 获取Header的总高度 = Header自身高度 + StatusBar高度
     **/
    public static float getTabHeaderHeight(Context context) {
        // With a null context both fallbacks apply, so the result is 50dp + 44dp = 94dp in pixels.
        return getHeaderDimensionHeight(context) + getStatusBarHeight(context);
    }

}
