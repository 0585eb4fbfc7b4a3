// The app's own consumer under its shrunk name (not a library).
package rh

import app.noteshare.ShareFeedController
import com.xingin.entities.notedetail.NoteFeed
import io.reactivex.functions.Consumer
import widgets.AsyncWidgetsEntity

/** kind 13: the share row's controller keeps the widgets it shows. */
class l(private val controller: ShareFeedController, private val kind: Int) : Consumer<Triple<() -> Int, NoteFeed, AsyncWidgetsEntity>> {
    override fun accept(t: Triple<() -> Int, NoteFeed, AsyncWidgetsEntity>) {
        if (kind == 13) controller.currentWidgetsEntity = t.third
    }
}
