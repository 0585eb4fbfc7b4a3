package app.detail.dialog

/** The ids the note-detail dialogs register under in the app's DialogRegistry. */
object DialogIds {
    const val COMMON_ACTIVE = 1
}
