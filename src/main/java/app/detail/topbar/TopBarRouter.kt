/*
 * Builds the people feed child from the top bar's component and mounts it into the bar's
 * peopleFeedContainer when the router attaches.
 */
package app.detail.topbar

import android.widget.FrameLayout
import arch.BaseComponent2
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.page.topbarv2.TopBarV2View
import peoplefeed.NoteDetailImageInfoPresenter
import peoplefeed.PeopleFeedBuilder

/**
 * 顶部栏路由
 * @param view 顶部栏视图
 * @param interactor 顶部栏Controller
 * @param component 顶部栏组件
 */
class TopBarRouter(view: TopBarV2View, interactor: TopBarInteractor, component: TopBarBuilder.TopBarComponent) :
    BaseComponent2<TopBarV2View, TopBarInteractor, TopBarRouter, TopBarBuilder.TopBarComponent>(view, interactor, component) {
    /**
     * Built once per router from the top bar view, so every attach works with this same child.
     */
    private val peopleFeedController: NoteDetailImageInfoPresenter = PeopleFeedBuilder(component).build(view, null)

    override fun onAttach() {
        super.onAttach()
        // When the child is already in children, both steps are skipped, so a repeated onAttach
        // does not attach it or add its view twice.
        if (!children.contains(peopleFeedController)) {
            attachChild(peopleFeedController)
            view.findCachedViewById<FrameLayout>(R.id.peopleFeedContainer).addView(peopleFeedController.view)
        }
    }
}
