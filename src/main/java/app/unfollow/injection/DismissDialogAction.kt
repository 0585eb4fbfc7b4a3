/*
 * Handles an unfollow result whatever it holds. It marks the owner as tracked, then closes its
 * dialog only when the unfollow succeeded and the dialog is showing.
 */
package app.unfollow.injection

import follow.UnfollowResult
import kotlin.jvm.internal.Lambda

class DismissDialogAction(private val owner: UnFollowAuthorPresenter) : Lambda<Unit>(1), Function1<UnfollowResult, Unit> {

  override fun invoke(it: UnfollowResult) {
    owner.unfollowTracked = true
    if (owner.unfollowSucceeded && owner.dialog.isShowing) {
      owner.dialog.dismiss()
    }
  }
}
