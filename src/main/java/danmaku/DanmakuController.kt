package danmaku

import android.view.View
import framework.BaseComponent2

/**
 * 弹幕能力
 */
class DanmakuController(
    view: View,
    controller: VideoDanmakuInputController,
    contractor: DanmakuBuilder.ComponentContract
) : BaseComponent2<View, VideoDanmakuInputController, DanmakuController, DanmakuBuilder.ComponentContract>(
    view,
    controller,
    contractor
) {

}
