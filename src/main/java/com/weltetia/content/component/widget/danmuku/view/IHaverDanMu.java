/*
 * Contract to show a given DanMuModel and to hide it.
 */
package com.weltetia.content.component.widget.danmuku.view;

import com.weltetia.content.component.widget.danmuku.model.DanMuModel;

public interface IHaverDanMu {
    void show(DanMuModel inputData);

    void hide();
}
