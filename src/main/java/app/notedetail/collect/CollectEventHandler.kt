/*
 * Handles collect-tip events. Any event other than a show event clears collectInProgress, and a
 * click event also opens the collect popup when a linker is attached.
 */
package app.notedetail.collect

import tipevent.CollectTipClickEvent
import tipevent.CollectTipShowEvent

/**
 * 收藏提示事件处理
 */
class CollectEventHandler(
    private val controller: CollectController
) : (Any) -> Unit {

    override fun invoke(event: Any) {
        // 弹窗操作
        if (event !is CollectTipShowEvent) {
            controller.collectInProgress = false

            if (event is CollectTipClickEvent && controller.linker != null) {
                (controller.linker as CollectLinker).showCollectPopup()
            }
        }
    }
}
