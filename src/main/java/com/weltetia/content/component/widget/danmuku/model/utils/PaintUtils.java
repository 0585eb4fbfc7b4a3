/*
 * Lazily creates one TextPaint with anti-aliasing, bitmap filtering and a 3.5 stroke width on the
 * first call, then returns that same shared instance to every caller.
 */
package com.weltetia.content.component.widget.danmuku.model.utils;

import android.graphics.Paint;
import android.text.TextPaint;

public class PaintUtils {
    private static TextPaint paint;

    public static TextPaint getPaint(){
        if(paint ==null){
            paint = new TextPaint();;
            paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setStrokeWidth(3.5f);
        }

        return paint;
    }

}
