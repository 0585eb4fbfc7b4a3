/*
 * Presenter for the music page view. When it is built, it shows the signed-in user's avatar as a
 * circle, read once from AccountManager's user info.
 */
package app.inject.activitypage

import android.view.View
import arch.BasePresenter
import com.xingin.account.AccountManager
import com.xingin.matrix.R
import com.xingin.redview.AvatarView
import image.AvatarImage
import image.AvatarShape

class MusicPageHolder(view: View) : BasePresenter<View>(view) {

  init {
    val imageUrl = AccountManager.getUserInfo().avatar
    view.findViewById<AvatarView>(R.id.userAvatar).setAvatarImage(AvatarImage(imageUrl, shape = AvatarShape.CIRCLE))
  }
}
