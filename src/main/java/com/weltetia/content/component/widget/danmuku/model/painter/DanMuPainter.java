/*
 * Each call sets the shared paint's size, colour and alpha from the model and lays the text out
 * afresh. It then draws the background box from the danmu's left margin to its right edge, and the
 * text offset by the box padding. One alpha applies to both text and background, and while
 * hideNormal is on, execute draws nothing.
 */
package com.weltetia.content.component.widget.danmuku.model.painter;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.weltetia.content.component.widget.danmuku.model.DanMuModel;
import com.weltetia.content.component.widget.danmuku.model.channel.DanMuChannel;
import com.weltetia.content.component.widget.danmuku.model.utils.PaintUtils;

/**
 * Draws danmu: the background box, then the text inside its padding, at the danmu's place.
 */
public class DanMuPainter extends IDanMuPainter {
    /**
     * Opacity from 0 to 255 for text and background; 255 is opaque.
     */
    private int alpha = 255;
    private boolean hideNormal;

    @Override
    public void execute(Canvas canvas, DanMuModel danMuView, DanMuChannel danMuChannel) {
        if (!hideNormal) {
            drawSingle(danMuView, canvas, danMuChannel);
        }
    }

    public void drawSingle(DanMuModel model, Canvas canvas, DanMuChannel channel) {
        if (model.text == null) {
            return;
        }
        TextPaint paint = PaintUtils.getPaint();
        paint.setTextSize(model.textSize);
        paint.setColor(model.textColor);
        paint.setAlpha(alpha);
        // The layout is as wide as the text itself, rounded up and at least 1 px, so the text
        // stays on one line apart from explicit line breaks.
        int textWidth = Math.max(1, (int) Math.ceil(StaticLayout.getDesiredWidth(model.text, paint)));
        StaticLayout layout = new StaticLayout(model.text, paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        float left = model.getX() + model.marginLeft;
        float top = model.getY() + model.textMarginTop;
        if (model.textBackground != null) {
            // A positive textBackgroundHeight wins; otherwise the box is as tall as the danmu.
            int boxHeight = model.textBackgroundHeight > 0 ? model.textBackgroundHeight : model.getHeight();
            model.textBackground.setBounds((int) left, (int) top, (int) (model.getX() + model.getWidth()), (int) top + boxHeight);
            model.textBackground.setAlpha(alpha);
            model.textBackground.draw(canvas);
        }
        // save and restore keep the translate from shifting the next danmu drawn on the same
        // canvas.
        canvas.save();
        canvas.translate(left + model.textBackgroundPaddingLeft + model.textMarginLeft, top + model.textBackgroundPaddingTop);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void hideNormal(boolean is) {
        hideNormal = is;
    }

    /** Text is laid out afresh on each draw, so nothing kept needs redoing. */
    @Override
    public void requestLayout() {
    }
}
