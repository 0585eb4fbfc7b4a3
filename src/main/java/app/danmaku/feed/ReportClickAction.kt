/*
 * Opens the report page for one danmaku: if the context wrapper yields an activity, it routes to
 * the report page with type danmaku, the danmaku id and toastAlwaysLight true; without an activity
 * it does nothing.
 */
package app.danmaku.feed

import com.xingin.android.redutils.base.XhsActivity
import router.RouterHelper

class ReportClickAction(
    private val controller: VideoFeedDanmakuWidget,
    private val danmakuItem: qu4.b
) : () -> Unit {
    override fun invoke() {
        controller.contextWrapper.getActivity()?.let { activity: XhsActivity ->
            RouterHelper.build(
                "xhsdiscover://report",
                "com/xingin/matrix/detail/item/video/danmaku/view/widget/original/VideoFeedDanmakuWidgetOriginalController\$onAttach\$5\$1#invoke",
                "type",
                "danmaku"
            )
                .withString("id", danmakuItem.id)
                .withBoolean("toastAlwaysLight", true)
                .open(activity)
        }
    }
}
