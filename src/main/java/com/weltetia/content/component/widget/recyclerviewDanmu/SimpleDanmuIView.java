package com.weltetia.content.component.widget.recyclerviewDanmu;

import android.content.Context;

import java.util.List;

public interface SimpleDanmuIView {

    /**
     * 初始化弹幕控件
     * @param widgetList 弹幕数据源
     * @param emptyWidth 设置两侧宽度，一般为父容器宽度，防止控件不居中看着不好看
     */
    void initRv(Context context, List<String> widgetList, int emptyWidth);

    /**
     * In SimpleDanmuLinearLayout this moves speed / 100 px every 10 ms; zero or less halts
     * movement.
     */
    void setDanmuSpeed(float speed);

    /**
     * 设置是否支持循环喇叭（处理到最后可以自动重头开始）
     * @param supportLoop
     */
    void setSupportLoop(boolean supportLoop);

    /**
     * 开始滚动
     */
    void startScroll();

    /**
     * 停止滚动
     */
    void stopScroll();
}
