/*
 * Places each incoming danmaku model into the first free channel, then sizes it and positions it
 * vertically within that channel. dispatchDanMuToChannel scans the per-channel model lists in
 * index order, and changeChannelLimit can cap how many channels it scans. Once a channel is
 * chosen, the model is appended to that channel's list and marked dispatched, and then measure
 * lays out its text with a StaticLayout using the paint obtained at construction. Measuring
 * changes that paint's text size each time. The static measuredWidth sizes a model's width without
 * any channel.
 */
package com.weltetia.content.component.widget.danmuku.control.dispatcher;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.weltetia.content.component.widget.danmuku.model.DanMuModel;
import com.weltetia.content.component.widget.danmuku.model.channel.DanMuChannel;
import com.weltetia.content.component.widget.danmuku.model.utils.PaintUtils;
import com.weltetia.content.component.widget.danmuku.utils.LogUtil;

import java.util.ArrayList;

public class DanMuDispatcher implements IDanMuDispatcher {
    public static int CHANNEL_COUNT_LEVEL1 = 3;
    public static int CHANNEL_COUNT_LEVEL2 = 9;
    public static int CHANNEL_COUNT_LEVEL3 = 15;
    protected TextPaint paint;
    private Context context;
    /**
     * -1 means every channel may be scanned; changeChannelLimit replaces it.
     */
    private int limitMaxChannelCount;

    public DanMuDispatcher(Context context) {
        limitMaxChannelCount = -1;
        this.context = context;
        paint = PaintUtils.getPaint();
    }

    /**
     * 测量DanMu宽高并确定其在轨道中的位置
     */
    private void measure(DanMuModel danMuModel, DanMuChannel channel) {
        if (danMuModel == null) {
            return;
        }
        // Once measured, a model keeps its size and position even if it is dispatched again.
        if (danMuModel.isMeasured()) {
            return;
        }
        if (paint == null) {
            return;
        }
        CharSequence content = danMuModel.text;
        // Empty text skips sizing, but the model is still marked measured and alive and placed at
        // the channel top.
        if (!TextUtils.isEmpty(content)) {
            paint.setTextSize(danMuModel.textSize);
            // The desired width is rounded up, so each line fits in the layout without extra
            // wrapping.
            int width = (int) Math.ceil(StaticLayout.getDesiredWidth(content, paint));
            StaticLayout staticLayout = new StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            // Example: x 0, marginLeft 10, text margins 4 and 4, layout width 100, paddings 6 and
            // 6 give a width of 130.
            danMuModel.setWidth((int) (danMuModel.getX() + danMuModel.marginLeft + danMuModel.textMarginLeft + danMuModel.textMarginRight +
                    staticLayout.getWidth() + danMuModel.textBackgroundPaddingLeft + danMuModel.textBackgroundPaddingRight));

            float heigh = staticLayout.getHeight() + danMuModel.textBackgroundPaddingTop + danMuModel.textBackgroundPaddingBottom;
            danMuModel.setHeight( (int)(danMuModel.getY() + heigh));

            int contentHeight = staticLayout.getHeight() + danMuModel.textBackgroundPaddingTop
                    + danMuModel.textBackgroundPaddingBottom;
            // Centers the padded text in the channel. Topy 60, height 40 and content 30 give an
            // mTop of 65.
            danMuModel.setMTop(channel.topY + (channel.height - contentHeight) / 2.0F);
        }

        // Only display type 1 gets a start X, equal to the channel width.
        if (danMuModel.getDisplayType() == 1) {
            danMuModel.setStartPositionX(channel.width);
        }
        danMuModel.setMeasured(true);
        // The start Y is the channel top, not the centered mTop.
        danMuModel.setStartPositionY(channel.topY);
        danMuModel.setAlive(true);
    }

    /**
     * Unlike measure, this leaves out the model's X, height and position, and it does not set the
     * measured flag.
     */
    public static void  measuredWidth( TextPaint paint, DanMuModel danMuModel ) {
        if (paint == null) {
            return;
        }
        if (danMuModel == null) {
            return;
        }
        CharSequence content = danMuModel.text;
        paint.setTextSize(danMuModel.textSize);
        int width = (int) Math.ceil(StaticLayout.getDesiredWidth(content, paint));
        StaticLayout staticLayout = new StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        danMuModel.setWidth((int) (danMuModel.marginLeft + danMuModel.textMarginLeft + danMuModel.textMarginRight +
                staticLayout.getWidth() + danMuModel.textBackgroundPaddingLeft + danMuModel.textBackgroundPaddingRight));
    }

    /**
     * 分发到对应的弹幕轨迹
     */
    @Override
    public boolean dispatchDanMuToChannel(DanMuModel danMuModel, DanMuChannel[] channel, ArrayList<DanMuModel>[] danMuTaskList) {
        // Returns false without touching the model.
        if ((danMuModel == null) || (channel == null) || (channel.length == 0)) {
            return false;
        }
        int channelIndex = -1;
        // A fresh array sized to the channels is used; its lists are created lazily in the loop
        // below.
        if ((danMuTaskList == null) || (danMuTaskList.length == 0)) {
            danMuTaskList = new ArrayList[channel.length];
        }
        for (int i = 0; i < danMuTaskList.length; i++) {
            if (danMuTaskList[i] == null) {
                danMuTaskList[i] = new ArrayList<>();
            }
            // With a limit of 3, only indices 0 to 2 are scanned. A limit of 0 stops at index 0,
            // so nothing is dispatched.
            if ((limitMaxChannelCount >= 0) && (i > limitMaxChannelCount - 1)) {
                break;
            }

            // An empty channel is taken immediately.
            if (danMuTaskList[i].size() == 0) {
                danMuModel.setChannelHeight(channel[i].height);
                channelIndex = i;
                break;
            }

            // A busy channel is taken only when its last queued model is attached and the channel
            // reports it usable for this index.
            if ((danMuTaskList[i].get(danMuTaskList[i].size() - 1).isAttached()) && (channel[i].currentCanUes(i))) {
                danMuModel.setChannelHeight(channel[i].height);
                channelIndex = i;
                break;
            }
        }

        // If no channel qualifies, the model stays undispatched.
        if ( channelIndex < 0 ) {
            return false;
        }

        if (danMuTaskList[channelIndex] == null) {
            danMuTaskList[channelIndex] = new ArrayList<>();
        }
        // The model is queued before measure, and measure reads the chosen channel's top, height
        // and width.
        danMuTaskList[channelIndex].add(danMuModel);
        danMuModel.selectChannel(channelIndex);
        danMuModel.setChannelDispatched(true);
        measure(danMuModel, (channelIndex < channel.length ? channel[channelIndex] : null));
        LogUtil.showLog("dispatchChannelIndex() !!轨道索引 " + channelIndex);
        return true;
    }

    /**
     * A negative value removes the cap.
     */
    public void changeChannelLimit(int current) {
        limitMaxChannelCount = current;
    }

    /**
     * Only the context is dropped; the paint is kept.
     */
    public void release() {
        context = null;
    }
}
