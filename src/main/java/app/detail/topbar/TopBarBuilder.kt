/*
 * Builds the top bar by inflating its TopBarV2View. It declares what the bar needs from its host:
 * a head-bar event subject and a context wrapper. It also declares a component interface that
 * doubles as the parent component for PeopleFeedBuilder, and a scope pairing the view and
 * interactor with a page intent.
 */
package app.detail.topbar

import android.view.LayoutInflater
import android.view.ViewGroup
import arch.BaseBuilder2
import arch.BaseComponent
import arch.BaseRouter
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.page.event.HeadBarEvent
import com.xingin.matrix.detail.page.topbarv2.TopBarV2View
import page.PageIntent
import peoplefeed.PeopleFeedBuilder
import wrapper.ContextWrapper

/**
 * 顶部栏组件构建器
 * @param dependency 顶部栏依赖
 */
class TopBarBuilder(dependency: TopBarDependency) :
    BaseBuilder2<TopBarV2View, TopBarRouter, TopBarBuilder.TopBarDependency>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TopBarV2View {
        // Passing false makes inflate return the layout root rather than the parent, which is what
        // allows the cast to TopBarV2View.
        return inflater.inflate(R.layout.matrix_detail_feed_top_bar_v2, parentViewGroup, false) as TopBarV2View
    }

    /**
     * 顶部栏依赖
     */
    interface TopBarDependency {
        fun provideHeadBarEventSubject(): fq4.d<HeadBarEvent>
        fun provideContextWrapper(): ContextWrapper
    }

    /**
     * 顶部栏组件
     */
    interface TopBarComponent : BaseComponent<TopBarInteractor>, PeopleFeedBuilder.ParentComponent

    /**
     * 顶部栏Scope
     * @param view 顶部栏视图
     * @param controller 顶部栏Controller
     * @param pageIntent 页面意图
     */
    class TopBarScope(
            view: TopBarV2View,
            controller: TopBarInteractor,
            val pageIntent: PageIntent
    ) :
        BaseRouter<TopBarV2View, TopBarInteractor>(view, controller)
}
