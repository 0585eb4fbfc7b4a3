package config

object MatrixConfig {
    /** Whether opening from negative feedback may delay the video's prepare. */
    fun isVideoNegativeEnabled(): Boolean = remoteFlag("video_negative_enabled")

    /** Whether comment actions are recorded by the action monitor. */
    fun isActionMonitorEnabled(): Boolean = remoteFlag("action_monitor_enabled")

    /** Whether the comment list's APM traces are recorded. */
    fun isApmEnabled(): Boolean = ApmConfig.isEnabled()
}
