/*
 * Follows orientation changes for the image item. For each ScreenChangeProgress it may fade the
 * screenChange animation in or hide it, and it toggles the indicator. Separately, it fades the
 * privacy, marks and pause views as the change progresses. Other ScreenChangeEvent types are
 * ignored.
 */
package detail.feed.images

import android.animation.ObjectAnimator
import android.view.View
import arch.BaseController
import com.airbnb.lottie.LottieAnimationView
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.async.mark.stable.VideoItemStablePosMarksView
import com.xingin.matrix.detail.item.images.DetailFeedImagesItemParentView
import com.xingin.matrix.detail.item.video.privacy.VideoFeedPrivacyView
import player.progress.ShowOrHideIndicator
import screenchange.ScreenChangeEvent
import screenchange.ScreenChangeProgress
import viewext.ViewVisibilityHelper

class VisibilityChangeHandler(private val presenter: ImagesFeedController) : (ScreenChangeEvent) -> Unit {

    override fun invoke(event: ScreenChangeEvent) {
        if (event is ScreenChangeProgress) {
            val landscape = event.landscape
            // A null landscape skips only this block, and the alpha block below still runs.
            // Portrait fades the view from alpha 0 to 1 with ScreenChangeStartListener attached,
            // landscape hides it, and the indicator is shown only in portrait.
            if (landscape != null) {
                val notePresenter = (presenter as BaseController<*, *, *>).presenter as NoteDetailPresenter
                val visible = !landscape
                if (visible) {
                    val anim = ObjectAnimator.ofFloat(
                        (notePresenter.view as DetailFeedImagesItemParentView).findViewById<LottieAnimationView>(
                            R.id.screenChange
                        ), "alpha", 0f, 1f
                    )
                    anim.addListener(ScreenChangeStartListener(notePresenter))
                    anim.start()
                } else {
                    ViewVisibilityHelper.hide((notePresenter.view as DetailFeedImagesItemParentView).findViewById<View>(R.id.screenChange) as LottieAnimationView?)
                }
                presenter.indicatorSubject.a(ShowOrHideIndicator(visible))
            }
            val fraction = event.progress
            // Values outside 0..1, and NaN, skip the fade. Alpha is 1 minus progress, so 0.25
            // gives 0.75 and 1 gives 0, fully transparent. A view that findViewById does not find
            // returns null and is skipped.
            if (fraction in 0.0f..1.0f) {
                val notePresenter = (presenter as BaseController<*, *, *>).presenter as NoteDetailPresenter
                val targetAlpha = 1 - fraction
                (notePresenter.view as DetailFeedImagesItemParentView).findViewById<VideoFeedPrivacyView>(R.id.privacyLayout)?.setAlpha(targetAlpha)
                (notePresenter.view as DetailFeedImagesItemParentView).findViewById<VideoItemStablePosMarksView>(R.id.marksContentLayout)?.setAlpha(targetAlpha)
                (notePresenter.view as DetailFeedImagesItemParentView).findViewById<View>(R.id.matrix_video_feed_player_pause_view)?.setAlpha(targetAlpha)
            }
        }
    }
}
