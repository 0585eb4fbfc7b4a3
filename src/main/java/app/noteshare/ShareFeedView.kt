/*
 * Presenter for the share user view; once loaded, it colors the view always-white 600, passing
 * both the resolved color and the resource id.
 */
package app.noteshare

import com.xingin.matrix.detail.feed.R
import framework.BasePresenter
import shareuser.ShareUserItemView
import theme.ColorResolver

class ShareFeedView(view: ShareUserItemView) : BasePresenter<ShareUserItemView>(view) {

  override fun didLoad() {
    super.didLoad()

    view.updateColor(
      ColorResolver.getColor(R.color.xhsTheme_always_colorWhite600),
      R.color.xhsTheme_always_colorWhite600
    )

  }

}
