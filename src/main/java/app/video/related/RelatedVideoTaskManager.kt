/*
 * Decides when related-feed videos are prepared and when neighbouring items are preloaded, keeping
 * one PreloadState per adapter position. Every prepare trigger funnels into prepareVideoIfAllowed,
 * which may delay the call before prepareVideoInternal marks the position prepared and calls the
 * player. schedulePreload posts tasks for the previous and next positions once the video looks
 * nearly done, using the same state to avoid repeats. bindVideo clears a position's state so a
 * rebound item can start over.
 */
package app.video.related

import abtest.AbConfig
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.redplayer.ui.RedPlayerView
import config.MatrixConfig
import formatter.MarkTextFormatter
import handler.TaskExecutor
import pageintent.PageIntent
import player.VideoPlayer
import redvideo.Logger
import redvideo.PlayerViewUtils
import util.pair.IntPair
import videotrack.VideoTrackModel

abstract class RelatedVideoTaskManager(
    val adapter: MultiTypeAdapter,
    val dataSubject: fq4.h<IntPair>,
    val pageIntent: PageIntent,
) : RelatedVideoListener {

    /**
     * Keyed by adapter position, not by note, so state belongs to whatever item sits at that
     * index; entries are created lazily and this class never removes them.
     */
    val preloadStates = HashMap<Int, PreloadState>()

    override fun onNotifiedByRelated(
        position: () -> Int,
        relatedVideoPosition: Int,
        playerView: RedPlayerView
    ) {
        prepareVideoIfAllowed(position, playerView, PrepareTrigger.NOTIFIED_BY_RELATED_BEFORE_APPEAR)
        // Records this position under the notifying item's state, so schedulePreload at
        // relatedVideoPosition does not post a preload for it.
        getOrCreateState(relatedVideoPosition).preloadedPositions.add(position())
    }

    override fun bindVideo(position: () -> Int, data: NoteFeed, playerView: RedPlayerView, itemCount: Int) {
        // Clears the history before the subclass hook runs, so a rebound item is not blocked by
        // the prepareCalled guard or old preload records.
        getOrCreateState(position()).apply {
            preloadedPositions.clear()
            scheduledPositions.clear()
            prepareCalled = false
        }
        attemptPrepareAfterBind(position, data, playerView, itemCount)
    }

    abstract fun attemptPrepareAfterBind(
        position: () -> Int,
        data: NoteFeed,
        playerView: RedPlayerView,
        itemCount: Int
    )

    override fun markPositionPreloaded(
        sourcePosition: Int,
        preloadPosition: Int
    ) {
        getOrCreateState(sourcePosition).preloadedPositions.add(preloadPosition)
    }

    override fun schedulePreload(position: () -> Int, data: NoteFeed, playerView: RedPlayerView) {
        val info: VideoTrackModel? = PlayerViewUtils.getTrackModel(playerView)
        val isVideoAlmostFinished = if (info != null) {
            // With the delay experiment on, preloading waits for the very end: 9800 of 10000 ms
            // gives 0.98 and does not pass.
            if (AbConfig.videoConfig.enableDelayMomentPreloadInRelated() > 0) {
                info.playPosition / info.duration.toDouble() >= 1
            } else if (info.bufferedDuration <= 1000) {
                info.playPosition / info.duration.toDouble() > 0.9
            } else {
                // Otherwise any one signal suffices: past 90%, cached duration above the
                // configured threshold, or over 9 MB cached.
                val nearEnd = info.playPosition / info.duration.toDouble() > 0.9
                val hasLargeBuffer = info.cachedDuration > AbConfig.videoConfig.loadVideoAfterCachedDuration
                val hasLargeCachedSize = info.cachedBytes > 9 * 1024 * 1024 // 9MB
                nearEnd || hasLargeBuffer || hasLargeCachedSize
            }
        } else {
            false
        }

        if (isVideoAlmostFinished) {
            // 预加载前一条
            val precedeDataPosition = position() - 1
            // The previous item is posted after 100 ms unless the current position is 0 or the
            // previous one is already in preloadedPositions.
            if (precedeDataPosition >= 0
                && !getOrCreateState(position()).preloadedPositions.contains(precedeDataPosition)
            ) {
                val task = PrecedingPreloadTask(this, position, precedeDataPosition, 0)
                playerView.postDelayed(task, 100)
            }
            // 预加载后一条
            val followingDataPosition = position() + 1
            val state = getOrCreateState(position())
            // Marking scheduledPositions before posting stops later calls from posting a second
            // task for the same next item.
            if (!state.scheduledPositions.contains(followingDataPosition)
                && !state.preloadedPositions.contains(followingDataPosition)
            ) {
                state.scheduledPositions.add(followingDataPosition)
                val delayTime = System.currentTimeMillis() - pageIntent.getPageStartTime()
                // The source note waits 500 ms when the page started under 1000 ms ago or its
                // start time reads 0; e.g. started 400 ms ago gives 500 ms, 2000 ms ago gives 100
                // ms.
                val delayMillis = if (
                    isSourceNote(data.id) && (delayTime < 1000 || pageIntent.getPageStartTime() == 0L)
                ) {
                    500L
                } else {
                    100L
                }
                val task = FollowingPreloadTask(this, position, followingDataPosition, state)
                playerView.postDelayed(task, delayMillis)
            }
        }
    }

    fun getOrCreateState(index: Int): PreloadState {
        return preloadStates.getOrPut(index) {
            PreloadState()
        }
    }

    /**
     * True only when the item at position is this note and the item before it is a NoteFeed with
     * the source note's id; position 0 or a list of at most one item gives false.
     */
    fun isPrecededBySource(position: () -> Int, note: NoteFeed): Boolean {
        val preNoteId = if (position() == 0 || adapter.items.size <= 1) {
            null
        } else {
            adapter.items.getOrNull(position())
                ?.takeIf { it == note }
                ?.let { adapter.items.getOrNull(position() - 1) as? NoteFeed }
                ?.id
        }
        return preNoteId?.let { isSourceNote(it) } ?: false
    }

    fun prepareVideoIfAllowed(
        position: () -> Int,
        playerView: RedPlayerView,
        invokedBy: PrepareTrigger
    ) {
        val state = getOrCreateState(position())
        // The flag is set only when prepareVideoInternal runs, so it stops repeats after an actual
        // prepare.
        if (state.prepareCalled) {
            Logger.w(
                "RedVideo_related_preload",
                "[BaseRecyclerVideoTaskManager].prepareVideo 已经被调用过了,return! pos: -(${position()})-->"
            )
            return
        }
        var delayPrepare = 0
        val isFirst = position() == 0
        val isNegativeFeedbackEntry = pageIntent.isNegativeFeedbackEntry()
        // The delay applies only with the feature on, a positive maximum and a negative-feedback
        // entry; the shared MarkTextFormatter.negativeFeedbackEnabled becomes true for types 0 and
        // 2, false when no delay applies, and is untouched with the feature off.
        if (MatrixConfig.isVideoNegativeEnabled()) {
            val maxDelayPrepare = AbConfig.videoConfig.videoNegativeFirstScreenTime()
            if (maxDelayPrepare > 0 && isNegativeFeedbackEntry) {
                delayPrepare = maxDelayPrepare
                val videoNegativeType = AbConfig.videoConfig.videoNegativeType()
                MarkTextFormatter.negativeFeedbackEnabled = videoNegativeType == 0 || videoNegativeType == 2
                // Type 0 delays every position, 1 only position 0, 2 all but position 0, others
                // none; e.g. maximum 300 with type 2 prepares position 0 at once and posts
                // position 3 after 300 ms.
                when (videoNegativeType) {
                    0 -> {}
                    1 -> {
                        delayPrepare = if (isFirst) {
                            delayPrepare
                        } else {
                            0
                        }
                    }

                    2 -> {
                        delayPrepare = if (isFirst) {
                            0
                        } else {
                            delayPrepare
                        }
                    }

                    else -> {
                        delayPrepare = 0
                    }
                }
            } else {
                MarkTextFormatter.negativeFeedbackEnabled = false
            }
        }
        // A delay posts PrepareVideoTask on the main handler; otherwise the prepare runs
        // synchronously here.
        if (delayPrepare > 0) {
            val task = PrepareVideoTask(this, position, playerView, invokedBy)
            TaskExecutor.mainHandler.postDelayed(task, delayPrepare.toLong())
        } else {
            prepareVideoInternal(position, playerView, invokedBy)
        }
    }

    fun prepareVideoInternal(
        position: () -> Int,
        playerView: RedPlayerView,
        invokedBy: PrepareTrigger
    ) {
        // Set before the null check, so a position with no player still counts as prepared and
        // later triggers do not retry it.
        getOrCreateState(position()).prepareCalled = true
        val player: VideoPlayer? = playerView.player
        if (player == null) {
            Logger.e(
                "RedVideo_related_preload",
                "[BaseRecyclerVideoTaskManager].prepareVideoInternal pos: -(${position()})--> player is null"
            )
        } else {
            Logger.d(
                "RedVideo_related_preload",
                "[BaseRecyclerVideoTaskManager].prepareVideoInternal pos: -(${position()}-->"
            )
            Logger.i(
                "RedVideo_business",
                "${player.logTag()} call prepare in BaseRecyclerVideoTaskManager.prepareVideoInternal"
            )
            player.prepare()
        }
        PlayerViewUtils.getTrackModel(playerView)?.also {
            it.prepareTrigger = invokedBy.value
        }
    }

    override fun onFullImpression(position: () -> Int, playerView: RedPlayerView) {
        prepareVideoIfAllowed(position, playerView, PrepareTrigger.ON_FULL_IMPRESSION)
    }

    fun isSourceNote(noteId: String): Boolean {
        return pageIntent.sourceNoteId == noteId
    }
}
