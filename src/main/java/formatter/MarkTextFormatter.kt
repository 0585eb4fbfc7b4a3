package formatter

object MarkTextFormatter {
    /** Whether the video's marks make room for the negative-feedback entry. */
    @JvmField
    var negativeFeedbackEnabled = false
}
