package videostate

/** The stalls of the app's players so far: how many began, and their time in all (ms). */
object VideoCatonStats {
    @JvmField
    var bufferingStartCount = 0

    @JvmField
    var bufferingDuration = 0L
}
