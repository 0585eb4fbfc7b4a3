package payload

/** Partial-bind payloads of the note-detail feed's items. */
enum class FeedPayload {
    WITHOUT_VIDEO
}
