package pagetag

object PageTag {
    /** Which comment page a keyboard helper serves. */
    enum class Kind {
        NEW_FRAMEWORK,
        OLD_FRAMEWORK
    }
}
