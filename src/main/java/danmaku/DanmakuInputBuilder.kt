/*
 * Assembles the danmaku input unit. build reuses the saved view or creates one, makes a new
 * VideoDanmakuInputController, wraps view and controller in DanmakuInputViewHolder, and puts that
 * holder together with the builder's dependency into DanmakuComponentImpl. View, controller and
 * component come back together in one DanmakuController. DanmakuInputDependency is the contract
 * the host supplies.
 */
package danmaku

import analytics.AnalyticsTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.xingin.entities.notedetail.BulletCommentLead
import com.xingin.entities.notedetail.NoteFeed
import contextwrap.ContextWrapper
import danmaku2.DanmakuEvent
import danmakurepo.DanmakuRepo
import detailevent.DetailEvent
import itemlifecycle.ItemLifecycleEvent
import landscape.LandscapeBtnClickEvent
import linker.BaseBuilder2
import linker.BaseComponent
import linker.BaseRouter
import pageintent.PageIntent
import timelyrec.TimelyRecInterfaceParamHelper
import trackdata.TrackDataHelper
import videostatus.VisibilityState

class DanmakuInputBuilder(dependency: DanmakuInputDependency) :
    BaseBuilder2<View, DanmakuController, DanmakuInputBuilder.DanmakuInputDependency>(dependency) {

    fun build(parentViewGroup: ViewGroup, savedViewState: View?): DanmakuController {
        // A non-null savedViewState is reused as is, so no new view is created on restore.
        val view = savedViewState ?: createView(parentViewGroup)
        val controller = VideoDanmakuInputController()
        // getDependency() must be non-null here; the !! turns a missing dependency into a
        // NullPointerException at build time.
        val component = DanmakuComponentImpl(DanmakuInputViewHolder(view, controller), getDependency()!!)

        return DanmakuController(view,controller,component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): View {
        return View(inflater.context)  // 占位 view
    }

    /**
     * The controller argument may be null.
     */
    class DanmakuInputViewHolder(view: View, controller: VideoDanmakuInputController?): BaseRouter<View, VideoDanmakuInputController>(view, controller)

    /**
     * Each method's return type matches a lateinit field of VideoDanmakuInputController, e.g.
     * danmakuRepo for dRepo and provideTrackDataHelper for dataHelper.
     */
    interface DanmakuInputDependency{
        fun provideContextWrapper(): ContextWrapper
        fun videoDanmakuEventSubject(): fq4.b<DanmakuEvent>
        fun pageIntent(): PageIntent
        fun updateDataObservable(): gp4.s_2<Triple<() -> Int, NoteFeed, Any>>
        fun provideTrackDataHelper(): TrackDataHelper
        fun analyticsTracker(): AnalyticsTracker
        fun noteDetailObservable(): gp4.z<DetailEvent>
        fun lifecycleObservable(): gp4.s_2<Pair<ItemLifecycleEvent, Int>>
        fun itemVisibilityStateSubject(): fq4.h_2<Pair<Int, VisibilityState>>
        fun danmakuRepo(): DanmakuRepo
        fun landscapeShowedBtnClickSubject(): fq4.h_2<LandscapeBtnClickEvent>
        fun timelyRecInterfaceParamHelper(): TimelyRecInterfaceParamHelper
        fun bulletCommentLeadInfo(): fq4.b<BulletCommentLead>
    }

    interface DanmakuInputParentComponent: BaseComponent<VideoDanmakuInputController>
}
