/*
 * Contract for a panel that receives BarrageVo lists grouped by string key, single items to add at
 * once, a position, page identifiers with a ShowTypeEntity, and an IDanMuMtaListener, alongside
 * prepare, pause, resume, clear and release.
 */
package com.weltetia.content.component.widget.danmuku.view;

import com.weltetia.common.BaseActivity;
import com.weltetia.content.component.widget.danmuku.outermodel.BarrageVo;
import com.weltetia.content.component.widget.danmuku.outermodel.ShowTypeEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public interface IDanMuPanelControl {
    void addBarrageMap(LinkedHashMap<String, ArrayList<BarrageVo>> barrageMap);

    void release();

    void clear();

    void pause();

    void resume();

    void setProcessPos(long position);

    void setParams(BaseActivity context, String mPageId, String mPageName, ShowTypeEntity showTypeEntity);

    void addBarrageNow(BarrageVo vo);

    void dismissPop();

    void hidePanel(boolean forceHidePanel);

    void setOnMtaListener(IDanMuMtaListener mtaListener);

    void prepare();
}
