/*
 * Captures a follow button, a user and the current following flag, and on invoke passes them to
 * the adapter's toggleFollow.
 */
package markdialog

import android.widget.TextView
import app.mark.model.MarkDialogItemUserEntity
import kotlin.jvm.internal.Lambda

class UserFollowAction(
    val userAdapter: FollowUserAdapter,
    val followButton: TextView,
    val user: MarkDialogItemUserEntity,
    val following: Boolean
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke(): Unit {
        userAdapter.toggleFollow(followButton, user.userId, following)
        return Unit
    }
}
