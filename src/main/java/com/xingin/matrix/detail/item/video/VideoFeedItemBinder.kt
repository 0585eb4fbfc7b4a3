/*
 * Tells the feed adapter how to build a video-note row. createLinker inflates the row and wraps it
 * in a VideoFeedItemComponent. That component gets the page dependency, the adapter, and the row's
 * update and lifecycle streams, and is paired with a new controller in a VideoFeedItemLinker.
 * createHolder puts that linker and the same two streams in a LinkerViewHolder. The attach and
 * detach callbacks are passed on unchanged to ItemBuilder.
 */
package com.xingin.matrix.detail.item.video

import android.view.LayoutInflater
import android.view.ViewGroup
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.foundation.framework.v2.recyclerview.LinkerViewHolder
import com.xingin.matrix.R
import com.xingin.matrix.detail.repository.DetailFeedRepository
import feedback.FeedbackBuilder
import commentevent.ShowCommentListEvent
import itembinder.ItemBuilder
import itembinder.LifecycleEvent
import page.PageIntent
import trackdata.TrackDataHelper
import wrapper.ContextWrapper

/** The feed's video notes: each row is a video item unit (the player and the widgets on it). */
class VideoFeedItemBinder(
    dependency: Dependency,
    attachChild: ((Any?) -> Unit)?,
    detachChild: ((Any?) -> Unit)?
) : ItemBuilder<VideoFeedItemLinker, NoteFeed>(dependency, attachChild, detachChild) {

    /** What the page gives its video items. */
    interface Dependency : FeedbackBuilder.FeedbackDependency {
        fun pageIntent(): PageIntent
        fun provideContextWrapper(): ContextWrapper
        fun provideTrackDataHelper(): TrackDataHelper
        /**
         * The repository the row's vote stickers and sound-track corner use.
         */
        fun feedRepository(): DetailFeedRepository
        /** Where the item asks for its note's comments. */
        fun showCommentListEvents(): fq4.d<ShowCommentListEvent>
    }

    override fun createLinker(
        parent: ViewGroup,
        updateDataPublishSubject: fq4.b<Triple<() -> Int, NoteFeed, Any?>>,
        lifecycleChangePublishSubject: fq4.b<Pair<LifecycleEvent, Int>>
    ): VideoFeedItemLinker {
        // attachToRoot is false, so the RecyclerView adds the view itself. The cast expects the
        // layout's root to be a VideoFeedItemView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.matrix_video_feed_item, parent, false) as VideoFeedItemView
        // dependency is cast to this binder's Dependency, so a binder built with any other
        // dependency fails here.
        val component = VideoFeedItemComponent(
            view, dependency as Dependency, adapter, updateDataPublishSubject, lifecycleChangePublishSubject
        )
        return VideoFeedItemLinker(view, VideoFeedItemController(), component)
    }

    override fun createHolder(
        linker: VideoFeedItemLinker,
        updateDataPublishSubject: fq4.b<Triple<() -> Int, NoteFeed, Any?>>,
        lifecycleChangePublishSubject: fq4.b<Pair<LifecycleEvent, Int>>
    ) = LinkerViewHolder(linker, updateDataPublishSubject, lifecycleChangePublishSubject)
}
