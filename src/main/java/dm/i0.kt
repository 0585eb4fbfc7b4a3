// The app's own predicate under its shrunk name (not a library).
package dm

import com.xingin.entities.notedetail.NoteFeed
import io.reactivex.functions.Predicate
import widgets.AsyncWidgetsEntity

object i0 {
    /** Passes the widgets of a video note (the notes vote stickers lie over). */
    @JvmField
    val f = Predicate<Triple<() -> Int, NoteFeed, AsyncWidgetsEntity>> { it.second.video != null }
}
