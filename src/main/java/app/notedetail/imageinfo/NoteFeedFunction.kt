/*
 * Gives the note source's note as a function; each call reads it from the source anew.
 */
package app.notedetail.imageinfo

import notesource.NoteFeedSource

class NoteFeedFunction(private val receiver: NoteFeedSource) : () -> com.xingin.entities.notedetail.NoteFeed {

    override fun invoke(): com.xingin.entities.notedetail.NoteFeed {
        return receiver.getNoteFeed()
    }
}
