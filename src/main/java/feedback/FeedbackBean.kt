package feedback

/** What the feedback and share panel of a note is opened with. */
class FeedbackBean {
    @JvmField var noteId: String = ""
    @JvmField var noteType: String = ""
    @JvmField var source: String = ""
}
