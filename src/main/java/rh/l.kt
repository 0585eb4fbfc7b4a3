// The app's own consumer under its shrunk name (not a library).
package rh

import app.noteshare.ShareFeedController
import com.xingin.entities.notedetail.CaldaLix
import io.reactivex.functions.Consumer
import widgets.AsyncWidgetsEntity

/** kind 13: the share row's controller keeps the widgets it shows. */
class l(private val controller: ShareFeedController, private val kind: Int) : Consumer<Triple<() -> Int, CaldaLix, AsyncWidgetsEntity>> {
    override fun accept(t: Triple<() -> Int, CaldaLix, AsyncWidgetsEntity>) {
        if (kind == 13) controller.currentWidgetsEntity = t.third
    }
}
