/*
 * Declares the abstract operations of a package-private painter. It draws one danmaku model in its
 * channel on a Canvas and accepts alpha, hide and relayout requests.
 */
package com.weltetia.content.component.widget.danmuku.model.painter;

import android.graphics.Canvas;

import com.weltetia.content.component.widget.danmuku.model.DanMuModel;
import com.weltetia.content.component.widget.danmuku.model.channel.DanMuChannel;

abstract class IDanMuPainter {
    public abstract void execute(Canvas canvas, DanMuModel danMuView, DanMuChannel danMuChannel);

    public abstract void setAlpha(int alpha);

    public abstract void hideNormal(boolean is);

    public abstract void requestLayout();
}
