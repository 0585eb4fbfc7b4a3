/*
 * Single callback that passes a DanMuModel back to the implementer.
 */
package com.weltetia.content.component.widget.danmuku.view;

import com.weltetia.content.component.widget.danmuku.model.DanMuModel;

public interface OnDanMuTouchCallBackListener {
    void callBack(DanMuModel danmuModel);
}
