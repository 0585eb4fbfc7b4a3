package app.notedetail.imageinfo

import com.xingin.entities.notedetail.CaldaLix
import javax.inject.Provider

/** The note the body's controller shows now, read from its note source when asked. */
class CaldaLixProvider(private val holder: ImageInfoController.ImageInfoHolder) : Provider<CaldaLix> {
    override fun get(): CaldaLix = (holder.controller as NoteDetailImageInfoController).linkerRouter.getCaldaLix()
}
