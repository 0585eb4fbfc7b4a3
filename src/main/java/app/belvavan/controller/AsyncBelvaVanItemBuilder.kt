/*
 * Sets up the builder for one async gallery item. The MVP base class ties together the item's
 * view, linker, dependency and presenter types, and createPresenter supplies the presenter.
 * ControllerHolder carries the controller together with its presenter and a visibilitySignal,
 * whose items are a Triple of an Int supplier, the NoteItemData and an Any value. Dependency lists
 * what the parent must provide: position streams, gallery actions, context, repository, routing,
 * analytics, lifecycle, arguments, note updates, tracking and event relays.
 */
package app.belvavan.controller

import analytics.NoteAnalytics
import args.ArgumentsHolder
import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerPresenter
import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerView
import feedsource.NoteFeedSource
import framework.BaseComponent
import framework.BaseHolder
import gp4.s_2
import itemlifecycle.LifecycleEvent
import leadinfo.LeadInfoModel
import mvp.MvpBuilder
import mvp.MvpPresenter
import noteevent.NoteEvent
import noteitem.NoteItemData
import noteroute.NoteRouteHelper
import overlay.OverlayBuilder
import app.belvavan.BelvaVanStub
import track.TrackDataHelper
import wrapper.ContextWrapper

class AsyncBelvaVanItemBuilder(dependency: AsyncBelvaVanItemBuilder.Dependency) : MvpBuilder<AsyncBelvaVanItemControllerView, AsyncBelvaVanItemLinker, AsyncBelvaVanItemBuilder.Dependency, AsyncBelvaVanItemControllerPresenter>(dependency) {
    class ControllerHolder(
        controller: AsyncBelvaVanItemController,
        val presenter: AsyncBelvaVanItemControllerPresenter,
        val visibilitySignal: s_2<Triple<() -> Int, NoteItemData, Any>>
    ) : BaseHolder<AsyncBelvaVanItemController>(controller)

    /**
     * Because it extends both interfaces, one component can be passed wherever an
     * OverlayBuilder.ParentComponent is expected.
     */
    interface BelvaVanScope : BaseComponent<AsyncBelvaVanItemController>, OverlayBuilder.ParentComponent

    interface Dependency {
        fun positionChanges(): s_2<Int>
        fun imageGalleryActionSubject(): fq4.d<Any>
        fun positionRelay(): fq4.h_2<Int>
        fun provideContextWrapper(): ContextWrapper
        fun getRepository(): NoteFeedSource
        fun getRouteHelper(): NoteRouteHelper
        fun getAnalytics(): NoteAnalytics
        fun lifecycle(): fq4.d<LifecycleEvent>
        fun getArguments(): ArgumentsHolder
        fun getActionObservable(): fq4.e<Any>
        fun noteUpdates(): fq4.d<BelvaVanStub>
        fun provideTrackDataHelper(): TrackDataHelper
        fun getEventRelay(): fq4.b<LeadInfoModel>
        fun getNoteEvents(): fq4.d<NoteEvent>
        fun getClickEvents(): fq4.d<Any>
    }

    /**
     * Each call returns a new presenter instance, and the builder keeps no reference to it.
     */
    fun createPresenter(): MvpPresenter<*> {
        return AsyncBelvaVanItemControllerPresenter()
    }
}
