/*
 * Callbacks for BarrageVo item events: click, expo, delete, and like with an outter flag.
 */
package com.weltetia.content.component.widget.danmuku.view;

import com.weltetia.content.component.widget.danmuku.outermodel.BarrageVo;

public interface IDanMuMtaListener {
    void onClickItem(BarrageVo vo);

    void onExpo(BarrageVo vo);

    void onDelete(BarrageVo vo);

    void onLike(BarrageVo vo, boolean outter);
}
