/*
 * Assembles the collect button feature. buildPresenter reuses the given view or creates one, pairs
 * it with a new CollectController, and wraps both, along with the parent group, in a
 * CollectBtnViewHolder. It passes that holder and the dependency to CollectComponentImpl, and the
 * returned linker joins view, controller and component. Dependency lists the streams, trackers,
 * repository and helpers the host must provide, and the component interface also acts as parent
 * for the tip and board builders.
 */
package detail.feed.collect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import collectboard.CollectBoardBuilder
import collecttip.CollectTipBuilder
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.item.common.collect.DetailFeedCollectBtnView
import contextwrap.ContextWrapper
import feedrepo.VideoFeedRepo
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseRouter
import guide.GuideManager
import markdata.MarkBaseData
import noteaction.CollectBtnTracker
import notetracker.NoteTracker
import orientation.ScreenOrientationListener
import pageevent.PageEvent
import pageintent.PageIntent
import timelyrec.TimelyRecInterfaceParamHelper
import trackdata.DataHelper

class CollectBtnBuilder(dependency: Dependency) :
        BaseBuilder2<DetailFeedCollectBtnView, CollectBtnLinker, CollectBtnBuilder.Dependency>(dependency) {

    fun buildPresenter(parentViewGroup: ViewGroup, view: DetailFeedCollectBtnView?): CollectBtnLinker {
        val viewLocal = view ?: createView(parentViewGroup)
        val controller = CollectController()
        val component = CollectComponentImpl(CollectBtnViewHolder(viewLocal, controller, parentViewGroup), dependency)
        return CollectBtnLinker(viewLocal, controller, component)
    }

    /**
     * Builds the view directly from the inflater's context, without inflating a layout or
     * attaching it to the parent group.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): DetailFeedCollectBtnView {
        return DetailFeedCollectBtnView(inflater.context)
    }

    interface  Dependency{

        fun getTrackSubject(): fq4.h_2<MarkBaseData>
        fun getPageIntent(): PageIntent
        fun getAsyncWidgetEntityObservable(): gp4.s_2<Triple<() -> Int, NoteFeed, Any?>>
        fun getNoteActionReport(): CollectBtnTracker
        fun provideScreenChangeListener(): ScreenOrientationListener
        fun getVideoFeedRepo(): VideoFeedRepo
        fun getPageEventsObserver(): gp4.z<PageEvent>
        fun getLinkHelper(): GuideManager
        fun getNoteActionHelper(): NoteTracker
        fun getTimelyRecParamHelper(): TimelyRecInterfaceParamHelper
        fun provideAdapter():MultiTypeAdapter
        fun provideContextWrapper():ContextWrapper
        fun provideTrackDataHelper(): DataHelper
    }

    /**
     * Keeps the parent group reachable as a public property next to the router's view and
     * controller.
     */
    class CollectBtnViewHolder(view: DetailFeedCollectBtnView, controller: CollectController,val parentViewGroup: ViewGroup)
        : BaseRouter<DetailFeedCollectBtnView, CollectController>(view, controller)

    interface CollectBtnComponent : BaseComponent<CollectController>, CollectTipBuilder.ParentComponent,
            CollectBoardBuilder.ParentComponent

}
