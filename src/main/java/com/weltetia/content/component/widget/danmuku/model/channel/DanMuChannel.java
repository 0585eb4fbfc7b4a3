package com.weltetia.content.component.widget.danmuku.model.channel;

import com.weltetia.content.component.widget.danmuku.model.DanMuModel;

import java.util.ArrayList;

/**
 * One horizontal lane of the danmu view: its top, height and width, the gap kept between two
 * danmu, and the danmu dispatched to it.
 */
public class DanMuChannel {
    public int topY;
    public int height;
    public int width;
    public int space;
    public ArrayList<DanMuModel> danMus = new ArrayList<>();

    /**
     * Whether the lane (index is its number) has room for one more danmu: its last danmu has come
     * in fully from the right edge, with the gap behind it.
     */
    public boolean currentCanUes(int index) {
        if (danMus.isEmpty()) {
            return true;
        }
        DanMuModel last = danMus.get(danMus.size() - 1);
        return last.getX() + last.getWidth() + space <= width;
    }
}
