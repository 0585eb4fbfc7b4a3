/*
 * Process-wide singleton over a private SharedPreferences file named "jd_ma_sdk". The context
 * passed to the first getInstance call decides everything: if it is null, prefs stays null for the
 * life of the instance. In that case every getter returns its default and every writer does
 * nothing. Writes use apply, so they are visible in memory at once and reach disk asynchronously.
 */
package com.weltetia.jdma.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile SharedPrefsHelper instance;
    private SharedPreferences prefs;

    private SharedPrefsHelper(Context context) {
        if (context == null) {
            return;
        }
        // Uses the application context when available, so the instance does not hold on to an
        // Activity.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = appContext.getSharedPreferences("jd_ma_sdk", Context.MODE_PRIVATE);
    }

    public static SharedPrefsHelper getInstance(Context c) {
        // Once an instance exists, later context arguments are ignored.
        if (instance == null) {
            synchronized (SharedPrefsHelper.class) {
                if (instance == null) {
                    instance = new SharedPrefsHelper(c);
                }
            }
        }
        return instance;
    }

    /**
     * 保存参数到本地 sp 文件
     *
     * @param key
     * @param value
     */
    public void putString2(String key, String value) {
        if (prefs != null) {
            // apply() gives no success result; a failed disk write is not reported here.
            prefs.edit().putString(key, value).apply();
        }
    }

    /**
     * 保存参数到本地 sp 文件
     *
     * @param key
     * @param value
     */
    public void putLong2(String key, long value) {
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    /**
     * 获取 sp 中的参数
     *
     * @param key
     * @param defaultValue
     * @return
     */

    public String getString(String key, String defaultValue) {
        if (prefs != null) {
            return prefs.getString(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 获取 sp 中的参数
     *
     * @param key
     * @param defaultValue
     * @return
     */

    public long getLong(String key, long defaultValue) {
        if (prefs != null) {
            return prefs.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 移除 sp 中的参数
     *
     * @param key
     */

    public void remove2(String key) {
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }
}
