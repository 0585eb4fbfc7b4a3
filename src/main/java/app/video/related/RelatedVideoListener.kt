/*
 * Declares the callbacks through which list items drive preparing and preloading of related
 * videos, implemented by RelatedVideoTaskManager. Positions arrive as lambdas, so each use reads
 * the current value, including in work that posted tasks run later.
 */
package app.video.related

import com.xingin.entities.notedetail.NoteFeed
import com.xingin.redplayer.ui.RedPlayerView

interface RelatedVideoListener {

    fun onNotifiedByRelated(
        position: () -> Int,
        relatedVideoPosition: Int,
        playerView: RedPlayerView
    )

    fun onWillAppear(
        position: () -> Int,
        data: NoteFeed,
        playerView: RedPlayerView
    )

    fun bindVideo(
        position: () -> Int,
        data: NoteFeed,
        playerView: RedPlayerView,
        itemCount: Int
    )

    fun schedulePreload(
        position: () -> Int,
        data: NoteFeed,
        playerView: RedPlayerView
    )

    fun markPositionPreloaded(
        sourcePosition: Int,
        preloadPosition: Int
    )

    fun onFullImpression(position: () -> Int, playerView: RedPlayerView)
}
