/*
 * Renders a list of RichMessage segments into one SpannableStringBuilder for danmaku display.
 * Icons become placeholder text covered by an LHImageSpan, while tags and unknown types are
 * appended with a color span. Plain "text" segments go through transform, which may ask a router
 * module to parse emoticons and otherwise falls back to the raw text. The builder is shared with
 * the transform callbacks, which append at whatever length it has when the callback runs.
 */
package com.weltetia.content.component.widget.danmuku.outermodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.weltetia.common.unification.router.CallBackWithReturnListener;
import com.weltetia.common.unification.router.JDRouter;
import com.weltetia.common.unification.router.JDRouterUrlBuilder;
import com.weltetia.common.unification.router.JDRouterUtil;
import com.weltetia.content.component.widget.danmuku.utils.LogUtil;

import java.net.URLEncoder;
import java.util.ArrayList;

public class RichTextParse {


    // 所跟据的字体大小和图片显示密度有关系，富文本中图片大小也应该参照文字大小均等缩放，再者不同长度的消息，不同的颜色，字体占用高度会有不同，这里没有做处理，应该使得
    // 图片的大小和字体的大小相对一致。
    public static SpannableStringBuilder parse(Context mContext, ArrayList<RichMessage> messages, int textSize, boolean isVisitor) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (RichMessage et : messages) {
            LogUtil.showLog("RichTextParse", "type : " + et.getType() + " , content : " + et.getContent());
            // Start offset of this segment, used to bound the spans set on the text appended next.
            int start = spannableStringBuilder.length();
            //消息中插入图片
            if (TextUtils.equals("img_icon", et.getType())) {
                // An icon with resource id 0 adds no placeholder and no span.
                if (et.getImgResourceId() != 0) {
                    // The placeholder characters only give the image span a range to cover; their
                    // length sets where the span ends.
                    String mark = "图片占位";
                    spannableStringBuilder.append(mark);
                    // The icon width falls back to the text size when the segment has none; for
                    // example, imgWidth 0 and textSize 42 give a 42 by 42 icon.
                    int width = et.getImgWidth() > 0 ? et.getImgWidth() : textSize;
                    Drawable drawable = ContextCompat.getDrawable(mContext, et.getImgResourceId());
                    Bitmap bitmap = drawable == null ? null : ((BitmapDrawable) drawable).getBitmap();
                    if (bitmap != null) {
                        LHImageSpan what = new LHImageSpan(mContext, bitmap, width);
                        spannableStringBuilder.setSpan(what, start, start + mark.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

            } else if (TextUtils.equals("text_tag", et.getType())) {
                //插入标签
                String mark = et.getContent();
                spannableStringBuilder.append(mark);
                String hexColor = et.getColor();

                if (TextUtils.isEmpty(hexColor)) {
                    hexColor = "FFFFFF";
                }
                // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB", so the stored color must be 6
                // or 8 hex digits without the '#'; anything else throws IllegalArgumentException.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#" + hexColor));
                spannableStringBuilder.setSpan(colorSpan, start, start + mark.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else if (TextUtils.equals("text", et.getType())) {
                String mark = et.getContent();
                String hexColor = et.getColor();
                if (TextUtils.isEmpty(hexColor)) {
                    hexColor = "FFFFFF";
                }
                final int textColor = Color.parseColor("#" + hexColor);
                // The appended text's position is taken inside the callback, not from start, so
                // the text lands wherever the builder ends when the callback runs. The color span
                // is skipped if nothing was appended.
                transform(mContext, mark, hexColor, textSize, isVisitor, new CallBackDanMuContentListener() {
                    @Override
                    public void onComplete(Object object) {
                        int textStart = spannableStringBuilder.length();
                        // A String or any other CharSequence is appended; any other object,
                        // including null, appends nothing.
                        if (object instanceof String) {
                            spannableStringBuilder.append((String) object);
                        } else if (object instanceof CharSequence) {
                            spannableStringBuilder.append((CharSequence) object);
                        }
                        if (spannableStringBuilder.length() > textStart) {
                            ForegroundColorSpan textColorSpan = new ForegroundColorSpan(textColor);
                            spannableStringBuilder.setSpan(textColorSpan, textStart, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                });
            } else {
                //插入文字
                String mark = et.getContent();
                spannableStringBuilder.append(mark);
                // Unknown types are shown in white regardless of their color field.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE);
                spannableStringBuilder.setSpan(colorSpan, start, start + mark.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }


    /**
     * 表情路由
     */
    public final static void transform(final Context context, final String content, final String mColor, final double textSpanSize,
                                       final boolean isVisitor,
                                       final CallBackDanMuContentListener danMuContentListener) {
        // Each path ends by calling the listener with either the router's result or the original
        // content. The original content is used on a router error, when routing is off, or when an
        // exception such as a failed encoding is thrown.
        try {
            if (JDRouterUtil.isRouterJump()) {
                JDRouterUrlBuilder jdRouterUrlBuilder = new JDRouterUrlBuilder();
                // The content is URL-encoded for the request, and the text size is truncated from
                // double to int, so 14.7 becomes 14.
                jdRouterUrlBuilder.setModuleName("JDDongDongSmileModule").setMethodName("parseEmotion")
                        .putStringParam("content", URLEncoder.encode(content, "utf-8"))
                        .putIntParam("fontSize", (int) textSpanSize)
                        .putBooleanParam("visitor", isVisitor);
                JDRouter.build(context, jdRouterUrlBuilder.build()).callBackListener(new CallBackWithReturnListener() {
                    @Override
                    public void onComplete(Object object) {

                        if (danMuContentListener != null) {
                            danMuContentListener.onComplete(object);
                        }

                    }

                    // The no-argument completion does not call the listener; only the
                    // result-carrying completion or onError does.
                    @Override
                    public void onComplete() {


                    }

                    @Override
                    public void onError(int code) {

                        if (danMuContentListener != null) {
                            danMuContentListener.onComplete(content);
                        }
                    }


                }).open();
            } else {
                if (danMuContentListener != null) {
                    danMuContentListener.onComplete(content);
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
            if (danMuContentListener != null) {
                danMuContentListener.onComplete(content);
            }
        }
    }

}
