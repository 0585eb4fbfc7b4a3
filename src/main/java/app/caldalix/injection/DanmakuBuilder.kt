/*
 * Builds the danmaku feature for one host view group. build creates a new interactor and pairs it
 * with the view group in a DanmakuViewScope. It joins that scope with the parent's
 * DanmakuDependency into a NoteFeedComponent, then returns a DanmakuRouter holding the interactor,
 * the component and the view group. DanmakuDependency lists the event streams, repositories and
 * page helpers the parent must supply.
 */
package app.caldalix.injection

import ah1.m1
import android.view.ViewGroup
import app.danmaku.feed.DanmakuBuilder as DanmakuWidgetBuilder
import com.xingin.entities.notedetail.NoteFeed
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

class DanmakuBuilder(dependency: DanmakuDependency) :
    BaseBuilder<DanmakuRouter, DanmakuBuilder.DanmakuDependency>(dependency) {

    /**
     * Module handed to the component: the host view group plus the interactor created for it in
     * build.
     */
    class DanmakuViewScope(val viewGroup: ViewGroup, interactor: DanmakuInteractor) : BaseHolder<DanmakuInteractor>(interactor)

    interface DanmakuDependency {
        fun provideContextWrapper(): ContextWrapper
        fun provideTrackDataHelper(): TrackDataHelper
        fun danmakuRepo(): ImageInfoControllerHelper
        fun danmakuSettingChangeEvents(): fq4.b<DanmakuSettingEvent>
        fun updateObservable(): gp4.s_2<Triple<() -> Int, NoteFeed, Any?>>
        fun videoFeedRepo(): VideoFeedRepository
        fun videoSpeedObservable(): gp4.s_2<Float>
        fun videoNoteBehavior(): fq4.b<CommentRelay>
        fun pageIntent(): PageIntent
        fun danmakuInEvents(): fq4.b<DanmakuEvent>
        fun danmakuOutEvents(): fq4.b<DanmakuAction>
        fun isDanmakuEnabled(): () -> Boolean
        fun danmakuWidgetEvents(): fq4.b<DanmakuCommand>
        fun pageChangeEvents(): fq4.h_2<Pair<Int, PageChangeInfo>>
        fun actionEvents(): fq4.h_2<ActionEvent>
        fun playerEvents(): fq4.h_2<PlayerEvent>
    }

    fun build(viewGroup: ViewGroup): DanmakuRouter {
        val interactor = DanmakuInteractor()
        val componentBuilder = NoteFeedComponent.NoteFeedComponentBuilder()
        // requireNonNull throws NullPointerException here if no dependency was supplied, before
        // any component is built.
        componentBuilder.parentComponent = Objects.requireNonNull(dependency)
        componentBuilder.module = DanmakuViewScope(viewGroup, interactor)
        m1.e(componentBuilder.parentComponent, DanmakuDependency::class.java)
        val component = NoteFeedComponent(componentBuilder.module, componentBuilder.parentComponent)
        return DanmakuRouter(interactor, component, viewGroup)
    }

    /**
     * Also extends the widget builder's Dependency, so DanmakuRouter can hand this same component
     * to the widget builder.
     */
    interface DanmakuComponent : BaseComponent<DanmakuInteractor>, DanmakuWidgetBuilder.Dependency
}
