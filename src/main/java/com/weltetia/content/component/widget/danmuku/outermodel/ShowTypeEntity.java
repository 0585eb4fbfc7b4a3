/*
 * Describes how a batch of danmaku is shown: a show type that defaults to discard-by-cycle, the
 * batch cycle number, the next replay label and a source string.
 */
package com.weltetia.content.component.widget.danmuku.outermodel;

import java.io.Serializable;

public class ShowTypeEntity implements Serializable {
    /**
     * 类型 0通过弹幕周期部分显示弹幕内容
     */
    public int showType = ShowTypeEntity.DISCARD_BY_CYCLE;


    public static final int DISCARD_BY_CYCLE = 0;

    public static final String SOURCE_FROM_SHORT_VIDEO = "0";

    /**
     * 弹幕批次或周期
     */
    public int barrageCycle;
    /**
     * 最新回看点位
     */
    public String nextLabel;

    public String source;
}
