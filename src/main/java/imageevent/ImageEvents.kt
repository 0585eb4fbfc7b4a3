package imageevent

/** The gallery settled on an image. */
typealias ImageSelected = com.xingin.matrix.v2.notedetail.action.ImageSelectedAction

/** The image at position was long-pressed. */
class ImageLongPress(val position: Int)
