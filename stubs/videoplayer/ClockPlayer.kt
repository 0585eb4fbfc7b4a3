// Stand-in for the video player (not served): "plays" a clip of durationSeconds by the main
// thread's clock, without picture or sound, and reports its position in whole seconds as it goes.
package videoplayer

import android.os.Handler
import android.os.Looper

class ClockPlayer(private val durationSeconds: Long, private val onPosition: (Long) -> Unit) {
    private val handler = Handler(Looper.getMainLooper())

    var position = 0L
        private set
    var isPlaying = false
        private set

    private val tick = object : Runnable {
        override fun run() {
            onPosition(position)
            if (position < durationSeconds) {
                position++
                handler.postDelayed(this, 1000)
            } else {
                isPlaying = false
            }
        }
    }

    fun start() {
        if (!isPlaying) {
            isPlaying = true
            handler.post(tick)
        }
    }

    fun pause() {
        isPlaying = false
        handler.removeCallbacks(tick)
    }
}
