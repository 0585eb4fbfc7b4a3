package config

object FeatureFlags {
    /** Whether the engage bar hides its comment input. */
    fun isInputBarHidden(): Boolean = remoteFlag("input_bar_hidden")
}
