package config

/** Whether this is a debug build of the app (a remote switch, off by default). */
object DebugConfig {
    fun isDebug(): Boolean = remoteFlag("debug")
}
