/*
 * Assembles the vote sticker feature for a video feed. build takes the view from the base
 * builder's createView, creates one VideoVoteStickerController, and hands that same controller to
 * both the interactor and the returned presenter builder, so they share one state. The host's
 * Dependency and the interactor are combined into a NoteDetailComponent, which gives the
 * controller the page intent, vote repository, event bus, tracking and data helpers. Each call to
 * build yields a new container and a new controller.
 */
package app.feed.vote

import ah1.m1
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import datastore.DataStore
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseRouter
import observable.ClickObservable
import page.PageIntent
import relay.CommentRelay
import repository.VoteRepository
import sizechange.SizeChangeEvent
import subject.ObservableSubject
import trackdata.TrackDataHelper
import trackprovider.TrackProvider
import wrapper.ContextWrapper

class VoteStickerBuilder(dependency: VoteStickerBuilder.Dependency) : BaseBuilder2<VoteStickerContainer, VoteStickerPresenterBuilder, VoteStickerBuilder.Dependency>(dependency) {

    fun build(parentViewGroup: ViewGroup): VoteStickerPresenterBuilder {
        // The cast assumes createView returns a VoteStickerContainer; any other view type throws
        // ClassCastException here.
        val container = createView(parentViewGroup) as VoteStickerContainer

        val controller: VideoVoteStickerController = VideoVoteStickerController()
        val component: NoteDetailComponent.NoteDetailComponentBuilder = NoteDetailComponent.NoteDetailComponentBuilder()
        component.component = getDependency()
        component.module = VoteStickerInteractor(container, controller)

        m1.e(component.component, Dependency::class.java)

        // The interactor is passed as the module and the host dependency as the component,
        // matching the fields set on the component builder above.
        val componentBuilder: NoteDetailComponent = NoteDetailComponent(component.module, component.component)

        return VoteStickerPresenterBuilder(container, controller, componentBuilder)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): VoteStickerContainer {
        val container = VoteStickerContainer(inflater.context).apply {
            // The fixed id lets other code find this container by
            // R.id.matrix_video_feed_vote_sticker_view.
            id = R.id.matrix_video_feed_vote_sticker_view
        }
        return container
    }

    /**
     * The host must implement every accessor. In both ClickObservable sources the first element of
     * each triple is a lambda returning an Int, so that value is read when it is needed rather
     * than fixed at emission.
     */
    interface Dependency {
        fun getPageIntent(): PageIntent
        fun getVoteStickerSource(): ClickObservable<Triple<() -> Int, NoteFeed, Any>>
        fun getVoteRepository(): VoteRepository
        fun getVoteEventBus(): ObservableSubject<CommentRelay>
        fun getTrackProvider(): TrackProvider
        fun getDataStore(): DataStore
        fun getFeedSource(): ClickObservable<Triple<() -> Int, NoteFeed, SizeChangeEvent>>
        fun provideContextWrapper(): ContextWrapper
        fun provideTrackDataHelper(): TrackDataHelper
    }

    /**
     * Pairs the container with the controller; it has no body, so all its behaviour comes from
     * BaseRouter.
     */
    class VoteStickerInteractor(view: VoteStickerContainer, controller: VideoVoteStickerController) : BaseRouter<VoteStickerContainer, VideoVoteStickerController>(view, controller)
    
    interface VoteStickerComponent : BaseComponent<VideoVoteStickerController>
}
