/*
 * Single-method callback that hands a BarrageVo to the implementer through onExpo.
 */
package com.weltetia.content.component.widget.danmuku.view;

import com.weltetia.content.component.widget.danmuku.outermodel.BarrageVo;

public interface IDanMuExpoListener {
    void onExpo(BarrageVo vo);
}
