// Stand-in for the video player SDK's player: it decodes and shows nothing, but keeps a source, a
// state and a position that advances on the main-thread clock while playing, so the app's
// progress and state events flow as they would with a real video. The network's stalls are told
// to it (setNetworkStalled): it then buffers, and its statistics and tracking model show it.
package com.xingin.redplayer.manager

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import playercontrol.PlayerControl
import videoinfo.VideoPlayInfo
import videotrack.VideoTrackModel

class RedVideoPlayer : PlayerControl {

    enum class State { IDLE, PREPARED, PLAYING, PAUSED, COMPLETED }

    interface Listener {
        fun onProgress(positionMs: Long, durationMs: Long)
        fun onStateChanged(state: State)
        /** The player starts (true) or stops (false) waiting for the video's data. */
        fun onBuffering(buffering: Boolean) {}
    }

    private val handler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<Listener>()
    private var startedAt = 0L
    private var startPosition = 0L

    var source: String = ""
        private set
    var duration: Long = 0
        private set
    var state: State = State.IDLE
        private set
    var isLooping: Boolean = false
        private set
    /** The playback speed: while playing, the position advances this many times as fast as the clock. */
    var speed: Float = 1f
        private set

    val currentPosition: Long
        get() = if (state == State.PLAYING && !isBuffering) startPosition + ((SystemClock.uptimeMillis() - startedAt) * speed).toLong() else startPosition

    private val tick = object : Runnable {
        override fun run() {
            if (state != State.PLAYING) return
            var position = currentPosition
            if (position >= duration) {
                if (!isLooping) {
                    startPosition = duration
                    listeners.toList().forEach { it.onProgress(duration, duration) }
                    setState(State.COMPLETED)
                    return
                }
                position %= duration
                seekTo(position)
            }
            trackModel.playPosition = position
            trackModel.duration = duration
            listeners.toList().forEach { it.onProgress(position, duration) }
            handler.postDelayed(this, TICK_MS)
        }
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun setDataSource(url: String, durationMs: Long) {
        handler.removeCallbacks(tick)
        source = url
        duration = durationMs
        startPosition = 0
        setState(State.PREPARED)
    }

    fun start() {
        if (state == State.IDLE || state == State.PLAYING) return
        if (state == State.COMPLETED) startPosition = 0
        startedAt = SystemClock.uptimeMillis()
        setState(State.PLAYING)
        handler.post(tick)
    }

    fun pause() {
        if (state != State.PLAYING) return
        startPosition = currentPosition
        handler.removeCallbacks(tick)
        setState(State.PAUSED)
    }

    fun seekTo(positionMs: Long) {
        startPosition = positionMs.coerceIn(0, duration)
        startedAt = SystemClock.uptimeMillis()
    }

    fun setSpeed(value: Float) {
        startPosition = currentPosition
        startedAt = SystemClock.uptimeMillis()
        speed = value
    }

    fun setLooping(looping: Boolean) {
        isLooping = looping
    }

    fun release() {
        handler.removeCallbacks(tick)
        listeners.clear()
        startPosition = 0
        setState(State.IDLE)
    }

    private fun setState(newState: State) {
        if (state == newState) return
        state = newState
        listeners.toList().forEach { it.onStateChanged(newState) }
    }

    /** Playback as the SDK's tracking reports it. */
    val trackModel = VideoTrackModel()

    /** How many times the player was asked to prepare its source. */
    var prepareCount = 0
        private set

    var isBuffering = false
        private set
    private var stallCount = 0
    private var stallDuration = 0L
    private var stallStartedAt = 0L

    fun prepare() {
        prepareCount++
        if (state == State.IDLE && source.isNotEmpty()) setState(State.PREPARED)
    }

    fun logTag(): String = "RedVideoPlayer@" + Integer.toHexString(hashCode())

    fun controller(): PlayerControl = this

    override fun reset() {
        handler.removeCallbacks(tick)
        startPosition = 0
        setState(if (source.isEmpty()) State.IDLE else State.PREPARED)
    }

    /** The network stops (true) or resumes (false) delivering the video: playback waits meanwhile. */
    fun setNetworkStalled(stalled: Boolean) {
        if (stalled == isBuffering) return
        val now = SystemClock.uptimeMillis()
        if (stalled) {
            startPosition = currentPosition
            handler.removeCallbacks(tick)
            stallCount++
            stallStartedAt = now
        } else {
            stallDuration += now - stallStartedAt
            startedAt = now
            if (state == State.PLAYING) handler.post(tick)
        }
        isBuffering = stalled
        listeners.toList().forEach { it.onBuffering(stalled) }
    }

    /** The statistics of the playback so far (nothing is decoded, so no decoder or frame rates). */
    fun playInfo(): VideoPlayInfo =
        VideoPlayInfo(playUrl = source, stallInfo = VideoPlayInfo.StallInfo(stallCount, stallDuration), playDuration = currentPosition)

    companion object {
        /** How often a playing player reports its position. */
        const val TICK_MS = 250L
    }
}
