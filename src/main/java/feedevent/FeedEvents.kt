package feedevent

/** Events on an image note's gallery channel that start, switch, pause or interrupt its auto-play. */
class AutoPlayStartEvent

data class AutoPlaySwitchEvent(val enabled: Boolean)

class PauseEvent

class InterruptEvent

/** Go back to the first image. */
class ImageResetEvent

data class ImageSelectEvent(val index: Int)

/** A slide the gallery is told of: whether it resets, to which position, among how many images. */
data class ImageSlideEvent(val isReset: Boolean, val position: Int, val imageCount: Int)
