package feed

/** How many times the audience module has shown on a note item since the app started. */
object AudienceShowCounter {
    private var shown = 0

    fun count(): Int = shown

    /** The audience module shows once more. */
    fun increment() {
        shown++
    }
}
