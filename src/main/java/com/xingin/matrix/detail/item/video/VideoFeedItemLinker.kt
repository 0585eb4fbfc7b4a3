/*
 * Builds a video note's row from child units when its linker attaches, each built from the row's
 * component so they share its dependencies. The feed, capsule and danmaku units build over the row
 * itself. Debug info, co-creation, continuous play and sound track are appended to the widget
 * column in that order, so the column shows them top to bottom. The share prompt goes into the
 * content extension container, and the vote stickers are inserted into the row's own children.
 */
package com.xingin.matrix.detail.item.video

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.caldalix.injection.DanmakuBuilder
import app.danmaku.DanmakuSendSwitch
import androidx.constraintlayout.widget.ConstraintLayout
import app.feed.vote.VoteStickerBuilder
import app.feeddetail.di.VideoFeedBuilder
import capsule.widget.CapsuleBuilder
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.matrix.R
import danmaku.DanmakuInputBuilder
import detail.continuousplay.ContinuousPlayBuilder
import detail.cooperate.CooperateBuilder
import detail.cooperate.CooperateComponent
import detail.cooperate.CooperateController
import detail.cooperate.CooperateRouter
import detail.gallery.video.DebugInfoController
import detail.inappshare.InAppShareBuilder
import detail.inappshare.InAppShareController
import detail.inappshare.InAppShareLinker
import detail.inappshare.VideoComponent
import detail.soundtrack.SoundTrackComponentImpl
import detail.soundtrack.SoundTrackController
import detail.soundtrack.SoundTrackItemController
import detail.soundtrack.SoundTrackLinker

/** A video note's row: the player's unit, with the widgets hung on it as children. */
class VideoFeedItemLinker(view: VideoFeedItemView, controller: VideoFeedItemController, component: VideoFeedItemComponent) :
    BaseComponent2<VideoFeedItemView, VideoFeedItemController, VideoFeedItemLinker, VideoFeedItemComponent>(view, controller, component) {

    override fun onAttach() {
        // The view is set whenever the linker attaches; every lookup below goes through this root.
        val item = view!!
        val widgets = item.findViewById<LinearLayout>(R.id.videoFeedWidgets)
        attachChild(VideoFeedBuilder(component).build(item))
        attachChild(CapsuleBuilder(component).build(item.findViewById(R.id.aboveUserLayout)))
        attachChild(DanmakuBuilder(component).build(item))
        attachChild(DanmakuInputBuilder(component).build(item, item))
        // The remote switch can hide the danmaku input's send entry.
        if (DanmakuSendSwitch.isHideDanmakuSend) item.findViewById<View>(R.id.inputDanmakuTextView).visibility = View.GONE
        attachChild(DebugInfoController(component).build(widgets).also { widgets.addView(it.view) })
        val cooperate = CooperateBuilder(component)
        // The co-creation view is created with the widget column as parent but only joins the
        // column through the explicit addView.
        val cooperateView = cooperate.createView(widgets).also { widgets.addView(it) }
        val cooperateController = CooperateController()
        // One view and one controller go to both the router and its view router, so both act on
        // the same instances.
        attachChild(CooperateRouter(cooperateView, cooperateController,
            CooperateComponent(CooperateBuilder.CooperateViewRouter(cooperateView, cooperateController), cooperate.dependency)))
        attachChild(ContinuousPlayBuilder(component).buildRouter(widgets, null).also { widgets.addView(it.view) })
        val sound = SoundTrackItemController(component)
        val soundView = sound.createView(widgets).also { widgets.addView(it) }
        val soundController = SoundTrackController()
        // The sound track unit is wired the same way: one shared view and controller in both the
        // linker and its view holder.
        attachChild(SoundTrackLinker(soundView, soundController,
            SoundTrackComponentImpl(SoundTrackItemController.SoundTrackViewHolder(soundView, soundController), sound.dependency)))
        // The in-app share prompt sits under the note's title.
        val share = InAppShareBuilder(component)
        // The share view takes the row for its creation but is added only to the extension
        // container, not to the row.
        val shareView = share.createView(item).also { item.findViewById<FrameLayout>(R.id.noteContentExtensionContainerView).addView(it) }
        val shareController = InAppShareController()
        attachChild(InAppShareLinker(shareView, shareController,
            VideoComponent(InAppShareBuilder.ProviderModule(item, shareView, shareController), share.dependency)))
        // The vote stickers lie over the video (just above the player), in its frame.
        val votes = VoteStickerBuilder(component).build(item)
        // Index 1 places the stickers right after the row's first child, over it and under every
        // later child. A size of 0 with all four edges tied to the parent makes them fill the row.
        item.addView(votes.view, 1, ConstraintLayout.LayoutParams(0, 0).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID; bottomToBottom = topToTop; startToStart = topToTop; endToEnd = topToTop
        })
        // The stickers' unit attaches only after its view is in the row.
        attachChild(votes)
    }
}
