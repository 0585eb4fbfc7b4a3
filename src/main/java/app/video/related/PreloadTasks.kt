package app.video.related

import com.xingin.entities.notedetail.NoteFeed
import com.xingin.redplayer.ui.RedPlayerView
import player.cache.PreloadHolder
import prefetch.PrefetchUtils

/** What a bound position did: whether its player was prepared, and which neighbours it preloaded or has scheduled. */
class PreloadState {
    var prepareCalled = false
    val preloadedPositions = HashSet<Int>()
    val scheduledPositions = HashSet<Int>()
}

/** Hands the video of the note at [target] to the preloader; false when there is no such video. */
private fun RelatedVideoTaskManager.preloadVideoAt(target: Int): Boolean {
    val note = adapter.items.getOrNull(target) as? NoteFeed ?: return false
    val task = PrefetchUtils.buildPrefetchTask(note) ?: return false
    task.position = target
    PreloadHolder.executor.preload(task)
    return true
}

/** Preloads the note before the one at [position], then marks it preloaded from there. */
class PrecedingPreloadTask(
    private val manager: RelatedVideoTaskManager,
    private val position: () -> Int,
    private val target: Int,
    @Suppress("UNUSED_PARAMETER") site: Int
) : Runnable {
    override fun run() {
        if (manager.preloadVideoAt(target)) manager.markPositionPreloaded(position(), target)
    }
}

/** Preloads the note after the one at [position]; the schedule mark goes either way. */
class FollowingPreloadTask(
    private val manager: RelatedVideoTaskManager,
    @Suppress("UNUSED_PARAMETER") position: () -> Int,
    private val target: Int,
    private val state: PreloadState
) : Runnable {
    override fun run() {
        if (manager.preloadVideoAt(target)) state.preloadedPositions.add(target)
        state.scheduledPositions.remove(target)
    }
}

/** The delayed prepare of the player at [position]. */
class PrepareVideoTask(
    private val manager: RelatedVideoTaskManager,
    private val position: () -> Int,
    private val playerView: RedPlayerView,
    private val invokedBy: PrepareTrigger
) : Runnable {
    override fun run() = manager.prepareVideoInternal(position, playerView, invokedBy)
}
