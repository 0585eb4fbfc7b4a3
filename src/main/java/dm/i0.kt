// The app's own predicate under its shrunk name (not a library).
package dm

import com.xingin.entities.notedetail.CaldaLix
import io.reactivex.functions.Predicate
import widgets.AsyncWidgetsEntity

object i0 {
    /** Passes the widgets of a video note (the notes vote stickers lie over). */
    @JvmField
    val f = Predicate<Triple<() -> Int, CaldaLix, AsyncWidgetsEntity>> { it.second.video != null }
}
