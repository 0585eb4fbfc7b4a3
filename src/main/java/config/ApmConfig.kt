package config

/** Whether the comment actions' APM traces are recorded. */
object ApmConfig {
    fun isEnabled(): Boolean = remoteFlag("apm_enabled")
}
