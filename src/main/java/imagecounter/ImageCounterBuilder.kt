package imagecounter

/** The image counter unit of a note item; the item's component is its dependency. */
class ImageCounterBuilder {
    interface ImageCounterDependency
}
