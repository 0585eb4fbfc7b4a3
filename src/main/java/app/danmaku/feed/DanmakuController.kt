/*
 * Component binding DanmakuWidgetView, the widget controller and the builder's parent component,
 * with no behaviour of its own.
 */
package app.danmaku.feed

import framework.BaseComponent2

class DanmakuController(
    view: DanmakuWidgetView,
    controller: VideoFeedDanmakuWidget,
    parent: DanmakuBuilder.ParentComponent
) : BaseComponent2<DanmakuWidgetView, VideoFeedDanmakuWidget, DanmakuController, DanmakuBuilder.ParentComponent>(
    view, controller, parent
)
