package app.caldalix.injection

import ah1.m1
import android.view.ViewGroup
import app.danmaku.feed.DanmakuWidgetBuilder
import com.xingin.entities.notedetail.CaldaLix
import danmaku2.DanmakuAction
import danmaku2.DanmakuCommand
import danmaku2.DanmakuEvent
import java.util.Objects
import jd0.ContextWrapper
import kh3.PageIntent
import ki2.ImageInfoControllerHelper
import ky1.BaseBuilder
import ky1.BaseComponent
import ky1.BaseHolder
import oh3.TrackDataHelper
import qi2.DanmakuSettingEvent
import qk2.ActionEvent
import qn2.CommentRelay
import vn2.VideoFeedRepository
import zf2.PlayerEvent
import zn2.PageChangeInfo

/**
 * Builds the danmaku router. Each build makes a fresh interactor and a component over the given
 * parent dependency and view group.
 */
class DanmakuBuilder(dependency: DanmakuDependency) :
    BaseBuilder<DanmakuRouter, DanmakuBuilder.DanmakuDependency>(dependency) {

    /**
     * Holds the host view group and the interactor from the same build, and serves as the module
     * for that build's component.
     */
    class DanmakuViewScope(val viewGroup: ViewGroup, interactor: DanmakuInteractor) : BaseHolder<DanmakuInteractor>(interactor)

    interface DanmakuDependency {
        fun provideContextWrapper(): ContextWrapper
        fun provideTrackDataHelper(): TrackDataHelper
        fun getDanmakuRepo(): ImageInfoControllerHelper
        fun getDanmakuSettingChangeEvents(): fq4.b<DanmakuSettingEvent>
        fun getUpdateObservable(): gp4.s_2<Triple<() -> Int, CaldaLix, Any?>>
        fun getVideoFeedRepo(): VideoFeedRepository
        fun getVideoSpeedObservable(): gp4.s_2<Float>
        fun getVideoNoteBehavior(): fq4.b<CommentRelay>
        fun getPageIntent(): PageIntent
        fun getDanmakuInEvents(): fq4.b<DanmakuEvent>
        fun getDanmakuOutEvents(): fq4.b<DanmakuAction>
        fun getDanmakuEnabled(): () -> Boolean
        fun getDanmakuWidgetEvents(): fq4.b<DanmakuCommand>
        fun getPageChangeEvents(): fq4.h_2<Pair<Int, PageChangeInfo>>
        fun getActionEvents(): fq4.h_2<ActionEvent>
        fun getPlayerEvents(): fq4.h_2<PlayerEvent>
    }

    override fun build(viewGroup: ViewGroup): DanmakuRouter {
        val interactor = DanmakuInteractor()
        val componentBuilder = DaggerDanmakuBuilder_DanmakuComponent.Builder()
        // requireNonNull throws a NullPointerException here if there is no dependency, before any
        // component is built.
        componentBuilder.parentComponent = Objects.requireNonNull(dependency)
        componentBuilder.module = DanmakuViewScope(viewGroup, interactor)
        m1.e(componentBuilder.parentComponent, DanmakuDependency::class.java)
        val component = DaggerDanmakuBuilder_DanmakuComponent(componentBuilder.module, componentBuilder.parentComponent)
        // The router keeps the view group as the parent that the widget view is later inserted
        // into.
        return DanmakuRouter(interactor, component, viewGroup)
    }

    /**
     * Also the parent component for DanmakuWidgetBuilder, so the router can build the widget from
     * it.
     */
    interface DanmakuComponent : BaseComponent<DanmakuInteractor>, DanmakuWidgetBuilder.ParentComponent
}
