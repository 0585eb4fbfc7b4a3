/*
 * Assembles the error page module: ErrorPageDependency lists what the host supplies,
 * ErrorPageHolder binds the view and controller to the item's shared update and lifecycle streams,
 * and inflateView creates the row from the error page layout.
 */
package detail.error.di

import android.view.LayoutInflater
import android.view.ViewGroup
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.error.DetailFeedErrorItemView
import com.xingin.notebase.entities.notedetail.ErrorDetail
import gp4.s_2
import gp4.z
import itembinder.LifecycleEvent
import linker.BaseBuilder2
import linker.BaseComponent
import linker.BaseRouter
import pageevent.PageEvent
import pageintent.PageIntent
import wrapper.ContextWrapper

/**
 * 错误页模块构建
 */

class ErrorPageBuilder(dependency: ErrorPageDependency) : BaseBuilder2<DetailFeedErrorItemView, ErrorPageLinker, ErrorPageBuilder.ErrorPageDependency>(dependency) {

    /**
     * The update stream carries an int supplier, the ErrorDetail and a payload; the lifecycle
     * stream pairs an event with an int.
     */
    class ErrorPageHolder(view: DetailFeedErrorItemView, controller: ErrorPageController,
                          @JvmField val updateObservable: s_2<Triple<() -> Int, ErrorDetail, Any?>>,
                          @JvmField val lifecycleObservable: s_2<Pair<LifecycleEvent, Int>>
    ) : BaseRouter<DetailFeedErrorItemView, ErrorPageController>(view, controller)

    interface ErrorPageDependency {
        fun pageIntent(): PageIntent
        fun provideContextWrapper(): ContextWrapper
        fun pageEvents(): z<PageEvent>
    }

    interface ErrorPageSubcomponent : BaseComponent<ErrorPageController>

    /**
     * Inflated without attaching to the parent and then cast, so the layout's root must be a
     * DetailFeedErrorItemView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): DetailFeedErrorItemView =
        inflater.inflate(R.layout.matrix_detail_feed_error_page, parentViewGroup, false) as DetailFeedErrorItemView

}
