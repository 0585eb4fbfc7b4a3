package navigation

import android.content.Context
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.v2.notedetail.action.CommentNavigationEvent

object CommentNavigator {
    /** Opens the page of the link tapped in a comment of note. */
    @JvmStatic
    fun navigate(context: Context?, event: CommentNavigationEvent, note: NoteFeed) {
        Routers.build(event.link).setCaller("navigation/CommentNavigator#navigate").withString("note_id", note.id)
            .withString("comment_id", event.commentId).open(context)
    }
}

object NavigationBarUtils {
    /** The height of the system navigation bar, 0 when there is none. */
    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
