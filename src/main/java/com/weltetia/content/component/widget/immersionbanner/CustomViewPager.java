/*
 * Draws a looping view pager shifted horizontally by customOffset and moves touch coordinates back
 * by the same amount, so hit positions match what is drawn. setCustomOffset sets the value read by
 * both paths; zero skips both adjustments.
 */
package com.weltetia.content.component.widget.immersionbanner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomViewPager extends ContentLoopViewPager {
    private float customOffset;

    public CustomViewPager(@NonNull Context context) {
        super(context, null);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 将触摸坐标按绘制偏移量反向平移
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (customOffset != 0) {
            // With offset 30, a tap at x=130 arrives at x=100, the unshifted spot of that content.
            ev.offsetLocation(-customOffset, 0);
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 按customOffset水平平移后绘制
     */
    @Override
    public void draw(Canvas canvas) {
        if (customOffset != 0) {
            // Save and restore keep the translation from leaking into later drawing on this
            // canvas.
            canvas.save();
            canvas.translate(customOffset, 0);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }


    public void setCustomOffset(float customOffset) {
        this.customOffset = customOffset;
    }
}
