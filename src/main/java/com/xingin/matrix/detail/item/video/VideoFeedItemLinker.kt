package com.xingin.matrix.detail.item.video

import android.widget.LinearLayout
import app.feeddetail.di.VideoFeedBuilder
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.matrix.R
import detail.gallery.video.DebugInfoController

/** A video note's row: the player's unit, with the widgets hung on it as children. */
class VideoFeedItemLinker(view: VideoFeedItemView, controller: VideoFeedItemController, component: VideoFeedItemComponent) :
    BaseComponent2<VideoFeedItemView, VideoFeedItemController, VideoFeedItemLinker, VideoFeedItemComponent>(view, controller, component) {

    override fun onAttach() {
        val item = view!!
        val widgets = item.findViewById<LinearLayout>(R.id.videoFeedWidgets)
        attachChild(VideoFeedBuilder(component).build(item))
        attachChild(DebugInfoController(component).build(widgets).also { widgets.addView(it.view) })
    }
}
