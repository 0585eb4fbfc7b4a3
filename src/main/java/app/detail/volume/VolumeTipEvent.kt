package app.detail.volume

/** The volume tip rules: loud on a landing page, loud, low, muted. */
enum class VolumeRuleType {
    RULE_VOLUME_HIGH_LANDING,
    RULE_VOLUME_HIGH,
    RULE_VOLUME_LOW,
    RULE_MUTE
}

/**
 * One volume rule of the config: the tip's text ([toastEn] in English), the volume (percent of the
 * maximum) it applies from (loud: at or above, low: at or below) and how long, in milliseconds, the
 * tip then stays away.
 */
class VolumeRule(
    @JvmField val toast: String = "",
    @JvmField val toastEn: String = "",
    @JvmField val percent: Int = 0,
    @JvmField val interval: Long = 0
)

/** The volume tip's config, one rule per volume state. */
class VolumeRuleConfig(
    @JvmField val ruleVolumeHigh: VolumeRule = VolumeRule(),
    @JvmField val ruleVolumeLow: VolumeRule = VolumeRule(),
    @JvmField val ruleMute: VolumeRule = VolumeRule()
)

/** A volume tip to show: the rule that applies, with the config it was found under. */
data class VolumeTipEvent(val type: VolumeRuleType, val config: VolumeRuleConfig)
