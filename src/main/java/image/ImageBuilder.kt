package image

/** The images of the video tab's note. */
class ImageBuilder {
    /** What the images need of their page. */
    interface ImageDeps
}
