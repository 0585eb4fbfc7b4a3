package config

/** Whether comment loads are traced. */
object TraceSwitch {
    fun isEnabled(): Boolean = remoteFlag("comment_trace")
}
