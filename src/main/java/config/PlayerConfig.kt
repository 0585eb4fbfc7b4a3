package config

object PlayerConfig {
    /** Whether the danmaku view draws in step with the display's frames. */
    fun isFrameSyncEnabled(): Boolean = remoteFlag("danmaku_frame_sync")
}
