package com.weltetia.content.component.widget.danmuku.view;

import com.weltetia.content.component.widget.danmuku.model.DanMuModel;

/**
 * The view that carries the danmu: what its owner and its controller ask of it.
 */
public interface IDanMuParent {
    void add(long time, DanMuModel danMuModel);

    void addNow(DanMuModel danMuModel);

    void remove(DanMuModel danMuModel);

    void clear();

    void forceSleep();

    void forceWake();

    void hideNormalDanMuView(boolean hide);

    void lockDraw();

    void onPause();

    void onResume();

    void release();
}
