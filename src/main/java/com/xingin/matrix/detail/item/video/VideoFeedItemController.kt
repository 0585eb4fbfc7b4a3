package com.xingin.matrix.detail.item.video

import android.os.Bundle
import android.widget.TextView
import app.state.ResultState
import app.video.related.RelatedVideoTaskManager
import behavior.CommentRelay
import com.xingin.entities.notedetail.BulletCommentLead
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.matrix.R
import com.xingin.matrix.detail.item.video.player.VideoItemPlayerView
import com.xingin.notebase.notedetail.service.NoteDetailService
import com.xingin.redplayer.manager.RedVideoPlayer
import detail.feedback.VideoCatonMonitor
import events.VideoSpeedEvent
import feedback.FeedbackPanelAction
import feedback.FeedbackPanelPop
import feedback.PopTrigger
import io.reactivex.android.schedulers.AndroidSchedulers
import itembinder.ItemController
import player.VideoPlayState
import logging.Logger
import related.RelatedDataImpl
import commentevent.commentCountChanges
import commentevent.ShowCommentListEvent
import danmaku2.DanmakuEvent
import rxext.clicks
import rxext.subscribeWithScope
import serviceloader.ServiceRegistry
import subjects.ObservableSubject
import videostate.VideoPlayerState
import videostatus.FeedVideoViewStatus
import video.VideoEvent
import video.VideoEventType
import visibility.ItemVisibilityState
import widgets.AsyncWidgetsEntity

/**
 * Plays a video note: its video plays while its row is on screen, each position the player
 * reports goes to the widgets as progress (a pause or a loop also to the danmaku), and the note's
 * widgets are loaded once it is bound (their danmaku lead goes to the danmaku input). Its comment
 * button asks the page for the note's comments.
 */
class VideoFeedItemController :
    ItemController<BasePresenter<VideoFeedItemView>, VideoFeedItemController, VideoFeedItemLinker, NoteFeed>(),
    RedVideoPlayer.Listener {

    lateinit var videoNoteBehavior: ObservableSubject<CommentRelay>
    lateinit var asyncWidgets: fq4.b<Triple<() -> Int, NoteFeed, AsyncWidgetsEntity>>
    lateinit var relatedData: RelatedDataImpl
    lateinit var cooperateEvents: fq4.d<ResultState>
    lateinit var catonMonitor: VideoCatonMonitor
    lateinit var sourceNoteId: String
    lateinit var relatedVideos: RelatedVideoTaskManager
    lateinit var itemVisibility: fq4.d<Pair<Int, FeedVideoViewStatus>>
    lateinit var feedbackPanelActions: fq4.d<FeedbackPanelAction>
    lateinit var feedbackPanelEvents: fq4.d<Any>
    lateinit var videoSpeeds: fq4.d<Float>
    lateinit var showCommentListEvents: fq4.d<ShowCommentListEvent>
    lateinit var videoEvents: fq4.d<VideoEvent>
    lateinit var itemStates: fq4.d<Pair<Int, ItemVisibilityState>>
    lateinit var danmakuEvents: fq4.b<DanmakuEvent>
    lateinit var bulletLead: fq4.b<BulletCommentLead>

    private var note: NoteFeed? = null
    private var lastPosition = 0L

    private val player: RedVideoPlayer
        get() = presenter.view.findViewById<VideoItemPlayerView>(R.id.videoViewV2Wrapper).videoViewV2.player!!

    private val playerView get() = presenter.view.findViewById<VideoItemPlayerView>(R.id.videoViewV2Wrapper).videoViewV2

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        player.addListener(this)
        // A long press on the video opens the page's feedback panel on the note; a speed picked
        // there plays the note's video at it (and its danmaku follow).
        presenter.view.findViewById<VideoItemPlayerView>(R.id.videoViewV2Wrapper).setOnLongClickListener {
            note?.let { feedbackPanelActions.a(FeedbackPanelPop(PopTrigger.LONG_PRESS, it)) } != null
        }
        feedbackPanelEvents.subscribeWithScope(this) {
            if (it is VideoSpeedEvent && it.noteId == note?.id) {
                player.setSpeed(it.speed)
                videoSpeeds.a(it.speed)
            }
        }
        videoEvents.subscribeWithScope(this) { if (it.type == VideoEventType.VIDEO_PAUSE) player.pause() }
        presenter.view.findViewById<TextView>(R.id.videoFeedComment).clicks().subscribeWithScope(this) {
            note?.let { showCommentListEvents.a(ShowCommentListEvent(it)) }
        }
        // A comment the note's panel posts or deletes counts on the note, and the button shows it.
        commentCountChanges().subscribeWithScope(this) { (noteId, by) ->
            val shown = note?.takeIf { it.id == noteId } ?: return@subscribeWithScope
            shown.commentsCount += by
            presenter.view.findViewById<TextView>(R.id.videoFeedComment).text =
                presenter.view.resources.getString(R.string.matrix_video_feed_comment, shown.commentsCount)
        }
    }

    override fun onDetach() {
        player.release()
        catonMonitor.release()
        super.onDetach()
    }

    override fun onBindData(data: NoteFeed, payloads: Any?) {
        if (payloads != null && data === note) return
        note = data
        presenter.view.findViewById<TextView>(R.id.videoFeedTitle).text = data.title
        presenter.view.findViewById<TextView>(R.id.videoFeedComment).text =
            presenter.view.resources.getString(R.string.matrix_video_feed_comment, data.commentsCount)
        data.video?.let { player.setDataSource(it.url, it.duration) }
        relatedVideos.bindVideo(getPosition() ?: { -1 }, data, playerView, relatedVideos.adapter.itemCount)
        // The input shows the default lead until the note's own comes (the row may have shown another's).
        bulletLead.a(BulletCommentLead().apply { bulletLeadShort = presenter.view.resources.getString(R.string.matrix_danmaku_input_hint) })
        val service = ServiceRegistry.instance.getService(NoteDetailService::class.java) ?: return
        service.asyncWidgets(data.id).observeOn(AndroidSchedulers.mainThread()).subscribeWithScope(this, {
            relatedData.putAsyncWidgets(data.id, it)
            // An answer for a note the row no longer shows changes nothing on the row.
            if (note?.id != data.id) return@subscribeWithScope
            asyncWidgets.a(Triple(getPosition() ?: { -1 }, data, it))
            // A lead without a danmaku lead counts as none.
            it.bulletCommentLead?.takeIf { lead -> lead.bulletLeadShort.isNotEmpty() }?.let { lead -> bulletLead.a(lead) }
            // A note made with a brand has its co-creation entry active.
            if (!it.cooperate.isNullOrEmpty()) cooperateEvents.a(ResultState.Active())
        }, { Logger.logError(it) })
    }

    override fun onAttachedToWindow(position: Int) {
        itemVisibility.a(position to FeedVideoViewStatus.Visible)
        itemStates.a(position to ItemVisibilityState.VISIBLE)
        videoNoteBehavior.a(CommentRelay.Visibility(false))
        player.start()
    }

    override fun onDetachedFromWindow(position: Int) {
        player.pause()
        catonMonitor.onSlide()
        itemVisibility.a(position to FeedVideoViewStatus.Invisible)
        itemStates.a(position to ItemVisibilityState.INVISIBLE)
        videoNoteBehavior.a(CommentRelay.Visibility(true))
    }

    override fun onProgress(positionMs: Long, durationMs: Long) {
        presenter.view.findViewById<TextView>(R.id.matrix_video_feed_time_textview).text =
            "${formatTime(positionMs)} / ${formatTime(durationMs)}"
        videoNoteBehavior.a(CommentRelay.Progress(positionMs))
        // A position behind the last one (the video looped) moves the danmaku there.
        if (positionMs < lastPosition) danmakuEvents.a(DanmakuEvent.TimestampEvent(positionMs))
        lastPosition = positionMs
        note?.let { relatedVideos.schedulePreload(getPosition() ?: { -1 }, it, playerView) }
    }

    /** A stall of the player goes to the stall monitor, which may offer the playback feedback. */
    override fun onBuffering(buffering: Boolean) = catonMonitor.onVideoState(
        if (buffering) VideoPlayerState.STATE_BUFFERING_START else VideoPlayerState.STATE_BUFFERING_END,
        note, getPosition()?.invoke() ?: -1, sourceNoteId
    ) { player.playInfo() }

    override fun onStateChanged(state: RedVideoPlayer.State) {
        videoNoteBehavior.a(CommentRelay.PlayerState(VideoPlayState.valueOf("STATE_$state")))
        if (state == RedVideoPlayer.State.PLAYING) videoNoteBehavior.a(CommentRelay.Ready(player.currentPosition))
        if (state == RedVideoPlayer.State.COMPLETED) videoNoteBehavior.a(CommentRelay.Ended)
        if (state == RedVideoPlayer.State.PAUSED) danmakuEvents.a(DanmakuEvent.StopEvent)
    }

    private fun formatTime(ms: Long) = "%d:%02d".format(ms / 60000, ms / 1000 % 60)
}
