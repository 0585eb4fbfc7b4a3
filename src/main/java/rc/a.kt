// The sources the note-detail click gates are asked from, under their shrunk name.
package rc

object a {
    /** A click on a video note's vote sticker (the source the sticker's first gate gives too). */
    const val b = 3
}
