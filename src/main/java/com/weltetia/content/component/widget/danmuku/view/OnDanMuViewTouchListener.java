/*
 * Touch handler given x and y that returns a boolean, plus release.
 */
package com.weltetia.content.component.widget.danmuku.view;

public interface OnDanMuViewTouchListener {
    boolean onTouch(float x, float y);
    void release();
}
