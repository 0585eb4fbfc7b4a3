/*
 * Lazily creates one shared wrapper around a Handler bound to the main looper, so callers can post
 * work to the UI thread. The constructor and both fields are public, so other code can also build
 * or replace instances.
 */
package com.weltetia.aura.sdk.update.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 通用的Main UI Handler
 */
public final class MainUiHandler {

    public static volatile MainUiHandler instance;
    public Handler handler;

    public MainUiHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 获取MainUiHandler的单例
     */
    public static MainUiHandler getInstance() {
        // This is double-checked locking. The volatile field makes a fully constructed instance
        // visible to other threads, and the lock is taken only while the field is still null.
        if (instance == null) {
            synchronized (MainUiHandler.class) {
                if (instance == null) {
                    instance = new MainUiHandler(new Handler(Looper.getMainLooper()));
                }
            }
        }
        return instance;
    }

}
