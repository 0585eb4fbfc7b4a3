/*
 * Holds integer codes for danmaku types, plain or comment, and for the short-video source.
 */
package com.weltetia.content.component.widget.danmuku.outermodel;

public class DanMuConstants {

    /**
     * 通用弹幕类型
     */
    public static final int DANMAKU_TYPE_NORMAL = 0;
    /**
     * 评论弹幕
     */
    public static final int DANMAKU_TYPE_COMMENT = 1;

    public static final int SOURCE_SHORT_VIDEO = 1;
}
