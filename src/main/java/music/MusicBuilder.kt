package music

/** The music unit of a note item; the item's component is its dependency. */
class MusicBuilder {
    interface MusicDependency
}
