package tagmarks

/** The image tag marks unit of a note item; the item's component is its dependency. */
class TagMarksBuilder {
    interface TagMarksDependency
}
