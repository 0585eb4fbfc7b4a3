package results

object ResultChecks {
    /** A result that holds a failure throws it; any other value passes. */
    @JvmStatic
    fun throwOnFailure(value: Any?) {
        if (value is Throwable) throw value
    }
}
