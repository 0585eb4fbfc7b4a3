package matrix

import config.remoteInt
import config.remoteLong

/** The APM monitor's thresholds, from remote config. */
object MatrixThresholds {
    /** A method slower than this (ms) is reported. */
    @JvmStatic
    fun evilMethodThreshold(): Int = remoteInt("matrix_evil_method_threshold", 700)

    /** The frame-rate report window (ms). */
    @JvmStatic
    fun fpsTimeSlice(): Long = remoteLong("matrix_fps_time_slice", 10000L)
}
