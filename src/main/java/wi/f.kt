// The app's own predicate under its shrunk name (not a library).
package wi

import com.xingin.entities.notedetail.NoteFeed
import io.reactivex.functions.Predicate
import widgets.AsyncWidgetsEntity

object f {
    /** Passes the widgets that have a share section: who shared the note, or where its share leads. */
    @JvmField
    val g = Predicate<Triple<() -> Int, NoteFeed, AsyncWidgetsEntity>> { it.third.shareUserInfo != null || it.third.genericInfo?.shareJump != null }
}
