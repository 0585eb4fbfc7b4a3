/*
 * Provides an ImageSpan that draws a bitmap at a fixed square size, or at its intrinsic size, and
 * centers it vertically within the text line.
 */
package com.weltetia.content.component.widget.danmuku.outermodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 文本图片对齐的ImageSpan
 */
public class LHImageSpan extends ImageSpan {
    private int mSize;
    private Drawable mDrawable;
    private Context mContext;

    public LHImageSpan(Context context, Bitmap bitmap, int size) {
        super(context, bitmap);
        this.mContext = context;
        this.mSize = size;
        mDrawable = context != null ? new BitmapDrawable(context.getResources(), bitmap) : new BitmapDrawable(bitmap);

        // A positive size gives a square box of size by size; zero or a negative value keeps the
        // bitmap's own dimensions.
        if (mSize > 0){
            mDrawable.setBounds(0,0, mSize, mSize);
        }else {
            mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        }
    }

    @Override
    public Drawable getDrawable() {
        return mDrawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Centers the drawable between the line's top and bottom. With top 0, bottom 60 and a
        // drawable 40 high, it is drawn 10 down.
        canvas.translate(x, top + (bottom - top - b.getBounds().bottom) / 2);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Reports metrics whose ascent and descent together span the drawable height, split
            // around the baseline. A drawable 40 high with a font 40 high gives top 10 and bottom
            // 30, so the ascent is -30 and the descent is 10.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }
}
