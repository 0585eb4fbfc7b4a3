package j2

/** Login settings under a shrunk name. */
object b {
    /** Whether a bind asked for right after a login may skip the bind throttle. */
    @JvmField
    var e = true
}
