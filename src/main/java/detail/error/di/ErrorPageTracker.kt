/*
 * Sends one page-view event for the error page instance, tagged with the intent's source; the
 * controller calls it on every bind that shows the row.
 */
package detail.error.di

import cn.jiguang.ah.f
import track.TrackerBuilder
import trackmodel.TrackerModel

object ErrorPageTracker {

    // 曝光错误信息页面
    fun trackErrorPage(source: String) {
        val builder = TrackerBuilder()
        builder.withPage {
            setPageInstance(TrackerModel.PageInstance.note_error_page)
            setSource(source)
        }
        builder.withEvent {
            f.d(this, TrackerModel.NormalizedAction.pageview, 22182, 2, 4828)
        }
        builder.track()
    }
}
