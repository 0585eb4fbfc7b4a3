package com.weltetia.content.component.widget.danmuku.model;

import android.graphics.drawable.Drawable;

import com.weltetia.content.component.widget.danmuku.outermodel.BarrageVo;
import com.weltetia.content.component.widget.danmuku.view.IDanMuExpoListener;

/**
 * One danmu on the view: its text and style, the barrage it shows, its lane and its place. x is
 * its left edge, y the top of its box; it moves left by speed each frame while moving is enabled.
 */
public class DanMuModel {
    public CharSequence text;
    public float textSize;
    public int textColor;
    public Drawable textBackground;
    public int textBackgroundHeight;
    public int textBackgroundPaddingLeft;
    public int textBackgroundPaddingTop;
    public int textBackgroundPaddingRight;
    public int textBackgroundPaddingBottom;
    public int textMarginTop;
    public int textMarginLeft;
    public int textMarginRight;
    public int marginLeft;

    private BarrageVo barrageVo;
    private int displayType;
    private int priority;
    private int width;
    private int height;
    private int channelIndex = -1;
    private int channelHeight;
    private float x;
    private float y;
    private float startPositionY;
    private float speed;
    private boolean measured;
    private boolean alive;
    private boolean attached;
    private boolean channelDispatched;
    private boolean touchEnabled = true;
    private boolean movingEnabled = true;
    private boolean deleted;
    private boolean exposed;
    private IDanMuExpoListener onExpoListener;

    public BarrageVo getBarrageVo() {
        return barrageVo;
    }

    public void setBarrageVo(BarrageVo barrageVo) {
        this.barrageVo = barrageVo;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void enableTouch(boolean enable) {
        touchEnabled = enable;
    }

    public void enableMoving(boolean enable) {
        movingEnabled = enable;
    }

    /** Moving across the screen now: alive, on screen, and not held still. */
    public boolean isMoving() {
        return movingEnabled && alive && attached;
    }

    public void setOnExpoListener(IDanMuExpoListener listener) {
        onExpoListener = listener;
    }

    public boolean isMeasured() {
        return measured;
    }

    public void setMeasured(boolean measured) {
        this.measured = measured;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getBottomY() {
        return y + height;
    }

    /** The top of the danmu's box in the view. */
    public void setMTop(float top) {
        y = top;
    }

    public void setStartPositionX(float startX) {
        x = startX;
    }

    /** The top of the lane the danmu starts in. */
    public void setStartPositionY(float startY) {
        startPositionY = startY;
    }

    public boolean isAlive() {
        return alive;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    public void setChannelHeight(int channelHeight) {
        this.channelHeight = channelHeight;
    }

    public void selectChannel(int index) {
        channelIndex = index;
    }

    public void setChannelDispatched(boolean dispatched) {
        channelDispatched = dispatched;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** On screen: it has come in from the right edge of a lane viewWidth wide and not gone out left. */
    public boolean isAttached() {
        return attached;
    }

    public boolean isDelected() {
        return deleted;
    }

    public void setDelected(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * One frame: moves left by its speed when moving is enabled, then notes whether it is on a
     * screen viewWidth wide; the first time it is, its exposure is reported.
     */
    public void move(int viewWidth) {
        if (movingEnabled) {
            x -= speed;
        }
        attached = alive && x < viewWidth && x + width > 0;
        if (attached && !exposed) {
            exposed = true;
            if (onExpoListener != null) {
                onExpoListener.onExpo(barrageVo);
            }
        }
        if (x + width <= 0) {
            alive = false;
        }
    }

    /** Whether the point is inside the danmu's box. */
    public boolean onTouch(float touchX, float touchY) {
        return touchX >= x && touchX <= x + width && touchY >= y && touchY <= y + height;
    }
}
