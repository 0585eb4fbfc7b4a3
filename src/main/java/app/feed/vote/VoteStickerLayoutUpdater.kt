/*
 * Recomputes each sticker child's layout params when the configuration changes, for example on
 * rotation. It uses the current note's video width-height ratio and the screen state from the
 * presenter view's context. Each child carries its initial location bean as its tag. Children
 * whose params come back null keep their old layout.
 */
package app.feed.vote

import android.content.res.Configuration
import android.view.ViewGroup
import androidx.core.view.children
import com.xingin.entities.VoteStickerLocationBean
import display.screenState

// Re-applies the layout of every sticker after a configuration change.
class VoteStickerLayoutUpdater(private val controller: VideoVoteStickerController) : (Configuration) -> Unit {
    override fun invoke(newConfig: Configuration) {
        val presenter = controller.getPresenter() as VoteStickerPresenter
        val ratio = controller.currentNote.video?.whRatio
        
        (presenter.getView() as ViewGroup).children.forEach { view ->
            val initBean = view.tag as? VoteStickerLocationBean
            val layoutParams = presenter.createLayoutParams(
                initBean,
                ratio,
                presenter.getView().context.screenState()
            )
            layoutParams?.let { view.layoutParams = it }
        }
    }
}
