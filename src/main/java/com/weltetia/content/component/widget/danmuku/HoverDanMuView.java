/*
 * Draws at most one DanMuModel on its own View through a DanMuPainter: show stores the model and
 * posts a redraw, hide clears it and posts a redraw, and onDraw paints the stored model with
 * drawSingle when one is set.
 */
package com.weltetia.content.component.widget.danmuku;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.content.component.widget.danmuku.model.DanMuModel;
import com.weltetia.content.component.widget.danmuku.model.painter.DanMuPainter;
import com.weltetia.content.component.widget.danmuku.view.IHaverDanMu;

public class HoverDanMuView extends View implements IHaverDanMu{
    private DanMuPainter r2lPainter;
    public HoverDanMuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The single model currently shown; null means onDraw paints nothing from the painter.
     */
    DanMuModel danMuView;

    private void init(Context context) {
           r2lPainter =  new DanMuPainter();

    }


    public HoverDanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void hide() {
        danMuView = null;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (r2lPainter != null && danMuView != null) {
            r2lPainter.drawSingle(danMuView,canvas,null);
        }
        super.onDraw(canvas);
    }

    @Override
    public void show(DanMuModel danMuModel) {

        danMuView = danMuModel;
        postInvalidate();;
    }
}
