package com.xingin.bzutils.experiment

import config.remoteFlag
import config.remoteInt
import config.remoteLong

/** The note-detail experiments, each read from remote config (off, or 0, unless it says more). */
object NoteDetailExpUtils {
    /** Whether tapping the author opens the profile drawer instead of the profile page. */
    fun useDrawerForProfile(): Boolean = remoteFlag("nd_profile_drawer")

    /** Whether the video speed follows the one set on the previous page; one switch for every page. */
    @Suppress("UNUSED_PARAMETER")
    fun isVideoSpeedSyncEnabled(pageType: String?, pageSource: String?): Boolean = remoteFlag("nd_video_speed_sync")

    fun isLocalVideoPlayCacheOpen(): Boolean = remoteFlag("nd_local_video_play_cache")

    fun isLinkerChainEnabled(): Boolean = remoteFlag("nd_linker_chain")

    fun linkerChainDelayMs(): Long = remoteLong("nd_linker_chain_delay_ms")

    fun isImageCustomLoadEnabled(): Boolean = remoteFlag("nd_image_custom_load")

    fun isDoubleColumnEnabled(): Boolean = remoteFlag("nd_double_column")

    fun isImageUrlReuseEnabled(): Boolean = remoteFlag("nd_image_url_reuse")

    fun bindZoomyDelayMs(): Long = remoteLong("nd_bind_zoomy_delay_ms")

    /** A bit set of note-detail features. */
    fun featureFlags(): Int = remoteInt("nd_feature_flags")

    fun isImageOverlayEnabled(): Boolean = remoteFlag("nd_image_overlay")
}
