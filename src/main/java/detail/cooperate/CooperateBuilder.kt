/*
 * Inflates the cooperate button view and declares its wiring types: the scope component exposing
 * CooperateController, a plain router pairing view and controller, and the dependency interface
 * listing the objects the controller needs.
 */
package detail.cooperate

import android.view.LayoutInflater
import android.view.ViewGroup
import asyncwidget.SizeChangeEvent
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.async.cooperate.DetailFeedCooperateBtnView
import contextwrapper.ContextWrapper
import app.state.ResultState
import guide.GuideManager
import impression.TrackProvider
import linker.BaseBuilder2
import linker.BaseComponent
import linker.BaseRouter
import notecontent.ItemState
import pageintent.PageIntent
import trackdata.TrackDataHelper

class CooperateBuilder(dependency: CooperateDependency) :
    BaseBuilder2<DetailFeedCooperateBtnView, CooperateRouter, CooperateBuilder.CooperateDependency>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): DetailFeedCooperateBtnView {
        // attachToRoot is false, so the parent only supplies layout params; the layout's root must
        // be a DetailFeedCooperateBtnView or the cast throws.
        return inflater.inflate(R.layout.matrix_video_feed_item_cooperate_layout_v2, parentViewGroup, false) as DetailFeedCooperateBtnView
    }


    class CooperateViewRouter(view: DetailFeedCooperateBtnView, controller: CooperateController) :
        BaseRouter<DetailFeedCooperateBtnView, CooperateController>(view, controller)

    interface CooperateScope : BaseComponent<CooperateController>

    /**
     * Each provider's return type matches one lateinit field of CooperateController, and those
     * fields must be filled before its onAttach reads them.
     */
    interface CooperateDependency {
        fun providePageIntent(): PageIntent
        fun provideGuideManager(): GuideManager
        fun provideContextWrapper(): ContextWrapper
        fun provideTrackDataHelper(): TrackDataHelper

        fun provideAsyncWidgetsObservable(): gp4.s_2<Triple<() -> Int, NoteFeed, SizeChangeEvent>>
        fun provideUpdateDateObservable(): gp4.s_2<Triple<() -> Int, NoteFeed, Any>>

        fun provideCooperateEventSubject(): fq4.d<ResultState>
        fun provideImpressionHelper(): TrackProvider

        fun provideNoteContentEventSubject(): fq4.b<ItemState>

    }
}
