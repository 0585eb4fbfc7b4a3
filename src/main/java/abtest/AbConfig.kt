package abtest

import config.remoteFlag
import config.remoteInt
import config.remoteLong

/** The video experiments, under both names their readers use. */
object AbConfig {
    @JvmField
    val videoConfig = VideoExperiments

    @JvmField
    val experiments = VideoExperiments
}

object VideoExperiments {
    /** A positive value delays the related notes' preload to the end of the playing video. */
    fun enableDelayMomentPreloadInRelated(): Int = remoteInt("related_delay_moment_preload")

    /** Milliseconds of cached video past which the previous note is preloaded. */
    val loadVideoAfterCachedDuration: Long
        get() = remoteLong("load_video_after_cached_duration")

    /** The longest delay, in milliseconds, of the first video's prepare after negative feedback. */
    fun videoNegativeFirstScreenTime(): Int = remoteInt("video_negative_first_screen_time")

    /** Which positions that delay applies to (0 all, 1 the first, 2 all but the first). */
    fun videoNegativeType(): Int = remoteInt("video_negative_type")

    /** Whether related notes prepare from a high-priority preload task. */
    fun relatedPrepareOpt(): Boolean = remoteFlag("related_prepare_opt")
}
