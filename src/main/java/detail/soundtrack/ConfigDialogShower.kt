/*
 * On any view click, calls NoteDetailConfigs.checkAndRun with the activity, the constants 0 and 3,
 * and a new NnsClickHandler for this controller.
 */
package detail.soundtrack

import com.xingin.bzutils.configs.NoteDetailConfigs
import detail.click.ViewClickEvent

class ConfigDialogShower(private val controller: SoundTrackController) : Function1<ViewClickEvent, Unit> {
    override fun invoke(event: ViewClickEvent) {
        NoteDetailConfigs.checkAndRun(controller.activity, 0, NnsClickHandler(controller), 3)
    }
}
