/*
 * Reports the result of an avatar load to the presenter's load-result subject; on failure it first
 * falls back to the plain avatar and hides the animated view.
 */
package detail.userinfo

import avatarload.AvatarLoadListener
import com.xingin.entities.notedetail.NoteFeed
import ext.hide

class AvatarLoadCallback(
    private val presenter: UserInfoPresenter,
    private val noteFeed: NoteFeed
) : AvatarLoadListener {
    override fun onSuccess() {
        presenter.loadResultSubject?.a(Unit)
    }

    override fun onFailure(throwable: Throwable) {
        // Rebinding from the same note restores the avatar image and live tag before the animated
        // view is hidden and the error is passed on.
        presenter.bindAvatar(noteFeed)
        presenter.view.pagAvatarView.hide()
        presenter.loadResultSubject?.onError(throwable)
    }
}
