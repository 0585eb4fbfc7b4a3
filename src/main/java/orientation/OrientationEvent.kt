package orientation

/** A turn of the screen, sent to a video item as its update payload. */
enum class OrientationEvent {
    ORIENTATION_PORTRAIT, ORIENTATION_PORTRAIT_V2, ORIENTATION_LANDSCAPE, ORIENTATION_LANDSCAPE_LEFT, ORIENTATION_LANDSCAPE_RIGHT
}
