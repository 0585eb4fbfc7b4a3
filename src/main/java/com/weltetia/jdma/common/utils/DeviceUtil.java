/*
 * Supplies device identifiers as strings: Android ID, full and shortened model, brand, and screen
 * size. Each getter first delegates to SdkState.baseInfo when it is set, and returns "" if that
 * call throws. Without baseInfo, a getter returns "" until SdkState.isInitialized is true, then
 * computes its value once and keeps it in a static field. Empty results are not kept, so they are
 * recomputed on the next call.
 */
package com.weltetia.jdma.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.weltetia.sdk.baseinfo.BaseInfo;

public class DeviceUtil {
    private static String shortDeviceModel;
    private static String screenSize;
    private static String deviceModel;
    private static String deviceBrand;

    /**
     * 安卓Android ID
     * @param context 上下文对象
     * @return
     */
    public static String getAndroidId(Context context) {
        // SdkState.baseInfo is the only source of the ID, so with it null the method returns ""
        // whether or not the SDK is initialized, and the context argument is never read.
        if (SdkState.baseInfo != null) {
            try {
                return SdkState.baseInfo.getAndroidId();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return "";
            }
        }
        if (!SdkState.isInitialized) {
            return "";
        }
        return "";
    }

    /**
     * 设备型号(设备参数太长取前12位)
     * @return
     */
    public static String getShortDeviceModel() {
        if (SdkState.baseInfo != null) {
            try {
                String deviceModel = SdkState.baseInfo.getDeviceModel();
                if (!TextUtils.isEmpty(deviceModel)) {
                    // Keeps at most 12 characters, e.g. a 16-character model "ABCDEFGHIJKLMNOP"
                    // becomes "ABCDEFGHIJKL"; a null or empty model is returned as is, and nothing
                    // on this path is cached.
                    deviceModel = truncate(deviceModel, 12);
                }
                return deviceModel;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return "";
            }
        }
        if (!SdkState.isInitialized) {
            return "";
        }
        // An empty cache means either not yet computed or computed as empty, so in both cases the
        // model is fetched again.
        if (TextUtils.isEmpty(shortDeviceModel)) {
            shortDeviceModel = truncate(BaseInfo.getDeviceModel(), 12);
        }
        return shortDeviceModel;
    }

    /**
     * 设备型号
     * @return
     */
    public static String getDeviceModel() {
        if (SdkState.baseInfo != null) {
            try {
                return SdkState.baseInfo.getDeviceModel();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return "";
            }
        }
        if (!SdkState.isInitialized) {
            return "";
        }
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = BaseInfo.getDeviceModel();
        }
        return deviceModel;
    }

    /**
     * 手机品牌
     * @return
     */
    public static String getDeviceBrand() {
        if (SdkState.baseInfo != null) {
            try {
                return SdkState.baseInfo.getDeviceBrand();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return "";
            }
        }
        if (!SdkState.isInitialized) {
            return "";
        }
        if (TextUtils.isEmpty(deviceBrand)) {
            deviceBrand = BaseInfo.getDeviceBrand();
        }
        return deviceBrand;
    }

    /**
     * 屏幕尺寸
     * @param context 上下文对象
     * @return
     */
    public static String getScreenSize(Context context) {
        if (SdkState.baseInfo != null) {
            try {
                return SdkState.baseInfo.getScreenSize();
            } catch (Throwable mT) {
                mT.printStackTrace();
                return "";
            }
        }
        if (!SdkState.isInitialized) {
            return "";
        }
        // A null context yields "" without touching the cache, so a later call with a real context
        // can still fill it.
        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(screenSize)) {
            DisplayMetrics mDisplayMetrics = context.getResources().getDisplayMetrics();
            // Height comes first, so a portrait 1080x2400 display gives "2400*1080"; being cached,
            // the value keeps the orientation of the first successful call.
            screenSize = mDisplayMetrics.heightPixels + "*" + mDisplayMetrics.widthPixels;
        }
        return screenSize;
    }

    /**
     * Returns source unchanged when it is null or not longer than size; only longer strings are
     * cut to their first size characters.
     */
    private static String truncate(String source, int size) {
        try {
            if (source != null && source.length() > size) {
                source = source.substring(0, size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return source;
    }
}
