/*
 * Turns a BarrageVo into a DanMuModel ready for the danmaku view. It fixes the text style, the
 * background box size and padding, the touch setting and the exposure callback. The login state is
 * read once at construction and passed to rich text parsing. The MTA listener is held here so that
 * exposure events from every model built by this helper are forwarded to it. drawable2Bitmap is a
 * separate helper that converts a drawable into a bitmap.
 */
package com.weltetia.content.component.widget.danmuku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import androidx.core.content.ContextCompat;

import com.weltetia.common.DpiUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.content.component.widget.danmuku.model.DanMuModel;
import com.weltetia.content.component.widget.danmuku.outermodel.BarrageVo;
import com.weltetia.content.component.widget.danmuku.outermodel.RichTextParse;
import com.weltetia.content.component.widget.danmuku.view.IDanMuExpoListener;
import com.weltetia.content.component.widget.danmuku.view.IDanMuMtaListener;

/**
 * 弹幕条目构建辅助类
 */
public final class DanMuItemHelper {
    private Context mContext;
    private boolean isVisitor;
    private IDanMuMtaListener onMtaListener;

    public DanMuItemHelper(Context context) {
        // Keeps the application context so the helper holds no activity.
        mContext = context.getApplicationContext();
        isVisitor = !LoginUserBase.hasLogin();
    }

    public DanMuModel createBarrageView(BarrageVo barrageVo) {
        DanMuModel danMuModel = new DanMuModel();
        danMuModel.setBarrageVo(barrageVo);
        danMuModel.setDisplayType(1);
        danMuModel.setPriority(50);

        //渲染文本
        danMuModel.textSize = DpiUtil.sp2px(mContext, 14);
        danMuModel.textColor = Color.WHITE;
        // Rich text replaces plain content only when the list has at least one entry. A null or
        // empty list falls back to content.
        if (barrageVo.getRichTextList() != null && barrageVo.getRichTextList().size() > 0) {
            danMuModel.text = RichTextParse.parse(mContext, barrageVo.getRichTextList(), DpiUtil.sp2px(mContext, 14), isVisitor);
        } else {
            danMuModel.text = barrageVo.content;
        }
        //文本背景框高度
        danMuModel.textBackgroundHeight = DpiUtil.dip2px(mContext, 24);
        //文本背景框各边距
        danMuModel.textBackgroundPaddingLeft = DpiUtil.dip2px(mContext, 8);
        danMuModel.textBackgroundPaddingTop = DpiUtil.dip2px(mContext, 3);
        danMuModel.textBackgroundPaddingBottom = DpiUtil.dip2px(mContext, 3.5f);
        danMuModel.textBackgroundPaddingRight = DpiUtil.dip2px(mContext, 8);

        //如果是自己发的弹幕，设置背景色，并调节文本框上下边距
        if (barrageVo.selfFlag) {
            // Only a barrage sent by the user gets a background here, and a resource id of 0 means
            // no background. An own barrage that is not liked is also moved up by 0.5dp.
            if (barrageVo.getTextBackground() != 0) {
                danMuModel.textBackground = ContextCompat.getDrawable(mContext, barrageVo.getTextBackground());
            } else {
                danMuModel.textBackground = null;
            }
            if (!barrageVo.likeFlag) {
                danMuModel.textMarginTop = DpiUtil.dip2px(mContext, -0.5f);
            }
        }

        //设置不可点击
        danMuModel.enableTouch(false);

        //设置曝光监听
        danMuModel.setOnExpoListener(new IDanMuExpoListener() {
            // The listener field is read when the exposure happens, not when the model is built,
            // so setOnMtaListener also reaches models created earlier.
            @Override
            public void onExpo(BarrageVo barrageVo) {
                if(onMtaListener != null) {
                    onMtaListener.onExpo(barrageVo);
                }
            }
        });

        return danMuModel;
    }

    public void release() {
        mContext = null;
    }

    public Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own backing bitmap rather than a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            // Nine-patch drawables are drawn at their intrinsic size into a new bitmap. It uses
            // ARGB_8888 unless the drawable reports itself opaque, in which case it uses RGB_565.
            // Any other drawable type yields null.
            Bitmap bitmap = Bitmap
                    .createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                    : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else
            return null;
    }

    public void setOnMtaListener(IDanMuMtaListener onMtaListener) {
        this.onMtaListener = onMtaListener;
    }
}
