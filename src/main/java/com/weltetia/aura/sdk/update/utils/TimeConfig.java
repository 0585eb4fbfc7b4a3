/*
 * Pairs a timeout with the last update time, both as plain unchecked public fields.
 */
package com.weltetia.aura.sdk.update.utils;

public class TimeConfig {
    // 默认5分钟
    public long timeoutMillis = 300000;
    public long lastUpdateTime;
}
