package danmaku

import android.view.View
import framework.BaseComponent2

/**
 * 弹幕能力
 */
class DanmakuController(
    view: View,
    controller: VideoDanmakuInputController,
    contractor: DanmakuInputBuilder.DanmakuInputParentComponent
) : BaseComponent2<View, VideoDanmakuInputController, DanmakuController, DanmakuInputBuilder.DanmakuInputParentComponent>(
    view,
    controller,
    contractor
) {

}
