/*
 * Receives the DanMuModel that was clicked or long-clicked, through a separate callback for each.
 */
package com.weltetia.content.component.widget.danmuku.view;

import com.weltetia.content.component.widget.danmuku.model.DanMuModel;

public interface OnDanMuParentViewTouchCallBackListener {
    void onItemClick(DanMuModel danmuModel);
    void onItemLongClick(DanMuModel danmuModel);

}
