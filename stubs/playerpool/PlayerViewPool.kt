// Stand-in for the live-photo player (a video player device): a view that plays nothing but keeps
// whether it plays, and the pool that releases such players.
package playerpool

import android.content.Context
import android.view.View

class AnimPlayerView(context: Context) : View(context) {
    var isPlaying = false
        private set
    var isReleased = false
        private set

    fun resumePlay() {
        if (!isReleased) isPlaying = true
    }

    fun pausePlay() {
        isPlaying = false
    }

    fun release() {
        isPlaying = false
        isReleased = true
    }
}

class PlayerViewPool {
    /** The players the pool holds. */
    val players = ArrayList<AnimPlayerView>()

    /** Releases every player the pool holds. */
    fun release() {
        players.forEach { it.release() }
        players.clear()
    }
}
