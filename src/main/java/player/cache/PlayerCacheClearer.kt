/*
 * Contract for clearing cached preload data for a lazily supplied position and a player view.
 */
package player.cache

import com.xingin.redplayer.ui.RedPlayerView

interface PlayerCacheClearer {
    fun clearPlayerCache(position: () -> Int, playerView: RedPlayerView)
}
