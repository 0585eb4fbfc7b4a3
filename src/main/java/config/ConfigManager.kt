package config

import app.detail.volume.VolumeRuleConfig
import com.google.gson.reflect.TypeToken
import feedbackmodel.FeedbackReasonItem
import remotesettings.RemoteSettings

/** The app's remote config, as a whole. */
object ConfigManager {
    @JvmStatic
    fun getConfig(): MatrixRemoteConfig = MatrixRemoteConfig
}

object MatrixRemoteConfig {
    /** The reasons a viewer may give for a playback problem; none, and no feedback is asked. */
    val videoFeedBackReasons: List<FeedbackReasonItem>
        get() = RemoteSettings.getValue("videoFeedBackReasons", object : TypeToken<List<FeedbackReasonItem>>() {}.type, emptyList())

    /** The volume tip's rules of the video tab; none, and no tip shows. */
    val videoVolumeRule: VolumeRuleConfig?
        get() = RemoteSettings.getValue<VolumeRuleConfig?>("videoVolumeRule", VolumeRuleConfig::class.java, null)
}
