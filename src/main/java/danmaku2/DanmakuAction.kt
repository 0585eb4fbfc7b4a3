/*
 * Lists the danmaku changes that can be reported: added, removed, or an activity shown with its
 * info.
 */
package danmaku2

import com.xingin.matrix.detail.danmaku.model.entities.DanmakuActivityItemInfo

sealed
class DanmakuAction {

    class DanmakuAdded(val danmaku: qu4.b) : DanmakuAction()
    class DanmakuRemoved(val danmaku: qu4.b) : DanmakuAction()
    class DanmakuActivityShown(val danmaku: qu4.b, val activityInfo: DanmakuActivityItemInfo) : DanmakuAction()
}
