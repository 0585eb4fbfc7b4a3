package cn.jiguang.ah

import com.xingin.alioth.pages.secondary.skinDetect.history.dialog.EventPointHelper
import tracker.TrackerModel

/** The event-filling helper under its shrunk name; EventPointHelper.applyPoint does the work. */
object f {
    @JvmStatic
    fun d(event: TrackerModel.Event.Builder, action: TrackerModel.NormalizedAction, pointId: Int, type: Int, index: Int) {
        event.setAction(action)
        EventPointHelper.applyPoint(event, pointId, type, index)
    }
}
