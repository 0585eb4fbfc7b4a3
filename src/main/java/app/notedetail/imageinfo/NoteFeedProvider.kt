package app.notedetail.imageinfo

import com.xingin.entities.notedetail.NoteFeed
import javax.inject.Provider

/** The note the body's controller shows now, read from its note source when asked. */
class NoteFeedProvider(private val holder: ImageInfoController.ImageInfoHolder) : Provider<NoteFeed> {
    override fun get(): NoteFeed = (holder.controller as NoteDetailImageInfoController).linkerRouter.getNoteFeed()
}
