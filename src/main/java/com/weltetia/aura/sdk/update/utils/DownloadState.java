/*
 * Holds the outcome of one download as a public, mutable completion flag plus a message. toString
 * labels the object BundleDownloadState and prints the message under the key msg.
 */
package com.weltetia.aura.sdk.update.utils;

/**
 * 下载bundle的结果
 */
public class DownloadState {

    // 是否完成
    public boolean isCompleted;
    // 结果信息
    public String message;

    public DownloadState(boolean isCompleted, String message) {
        this.isCompleted = isCompleted;
        this.message = message;
    }

    @Override
    public String toString() {
        return "BundleDownloadState{" +
                "isCompleted=" + isCompleted +
                ", msg='" + message + '\'' +
                '}';
    }
}
