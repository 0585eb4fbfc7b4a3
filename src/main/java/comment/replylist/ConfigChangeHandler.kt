/*
 * Resets the page background on a configuration change, but only while screen adaptation is
 * enabled. On a large screen it picks the off-white color for the current skin mode, light or
 * night. On other screens it uses the bottom-sheet drawable.
 */
package comment.replylist

import android.content.res.Configuration

import com.xingin.matrix.comment.R
import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController

import screenadapt.ScreenAdaptHelper
import skinmode.SkinTheme
import skinres.SkinResources

class ConfigChangeHandler(private val controller: CommentReplyListPageController) : Function1<Configuration, Unit> {
    override fun invoke(it: Configuration) {
        val presenter = controller.getPresenter()
        // When adaptation is off, the background is left unchanged. The configuration argument
        // itself is never read.
        if (ScreenAdaptHelper.isAdaptEnabled) {
            presenter.getView().setBackground(
                SkinResources.getDrawable(
                    if (ScreenAdaptHelper.isLargeScreen(
                            presenter.getView().context
                        )
                    ) {
                        if (SkinTheme.isLightMode()) {
                            R.color.matrix_white_fafafa
                        } else {
                            R.color.matrix_white_fafafa_night
                        }
                    } else {
                        R.drawable.matrix_bg_bottom_sheet_new_token
                    }
                )
            )
        }
    }
}
