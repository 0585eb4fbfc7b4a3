package danmaku2

import com.xingin.matrix.detail.danmaku.model.entities.DanmakuActivityItemInfo

sealed
class DanmakuAction {

    /**
     * The danmaku may be null for add and remove, but not for activity shown.
     */
    class DanmakuAdded(val danmaku: qu4.b?) : DanmakuAction()
    class DanmakuRemoved(val danmaku: qu4.b?) : DanmakuAction()
    class DanmakuActivityShown(val danmaku: qu4.b, val activityInfo: DanmakuActivityItemInfo?) : DanmakuAction()
}
