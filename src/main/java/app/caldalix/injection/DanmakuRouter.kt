/*
 * Routes the danmaku interactor and hosts its widget. viewComponent is built on first use: the
 * widget view is created against parentViewGroup and paired with a new VideoFeedDanmakuWidget.
 * Both are wrapped in a NoteDetailComponentImpl built from this router's component and returned as
 * a DanmakuController.
 */
package app.caldalix.injection

import ah1.m1
import android.view.ViewGroup
import app.danmaku.feed.NoteDetailComponentImpl
import app.danmaku.feed.DanmakuController
import app.danmaku.feed.DanmakuBuilder as DanmakuWidgetBuilder
import app.danmaku.feed.DanmakuWidgetView
import app.danmaku.feed.VideoFeedDanmakuWidget
import java.util.Objects
import ky1.Router

class DanmakuRouter(
    interactor: DanmakuInteractor,
    component: DanmakuBuilder.DanmakuComponent,
    val parentViewGroup: ViewGroup
) :
    Router<DanmakuInteractor, DanmakuRouter, DanmakuBuilder.DanmakuComponent>(interactor, component) {

    /**
     * The lazy is not synchronized, so it must only be read from one thread. The cast throws
     * ClassCastException if createView returns another view type.
     */
    val viewComponent: DanmakuController by lazy(LazyThreadSafetyMode.NONE) {
        val builder = DanmakuWidgetBuilder(component)
        val view = builder.createView(parentViewGroup) as DanmakuWidgetView
        val controller = VideoFeedDanmakuWidget()
        val componentBuilder = NoteDetailComponentImpl.Builder()
        componentBuilder.parentComponent = Objects.requireNonNull(builder.dependency)
        componentBuilder.module = DanmakuWidgetBuilder.Holder(view, controller)
        m1.e(componentBuilder.parentComponent, DanmakuWidgetBuilder.Dependency::class.java)
        val widgetComponent = NoteDetailComponentImpl(componentBuilder.module, componentBuilder.parentComponent)
        return@lazy DanmakuController(view, controller, widgetComponent)
    }

}
