/*
 * Loads two Lottie assets, a background and a phonogram animation, into the sound track view's
 * background and foreground Lottie views whenever the cover animator set starts. The view and its
 * context come from SoundTrackPresenter.getFeedView, and the other three callbacks do nothing.
 */
package detail.soundtrack

import android.animation.Animator
import animloader.AnimationAssetLoader
import com.airbnb.lottie.LottieAnimationView
import com.xingin.matrix.detail.feed.R

class CoverAnimatorListener(val soundTrackPresenter: SoundTrackPresenter) : Animator.AnimatorListener {

  override fun onAnimationRepeat(animator: Animator) {
  }

  override fun onAnimationEnd(animator: Animator) {
  }

  override fun onAnimationCancel(animator: Animator) {
  }

  /**
   * This runs on every start of the set, so each restart by the presenter's timer reloads both
   * assets.
   */
  override fun onAnimationStart(animator: Animator) {
    val animHelper = AnimationAssetLoader.Holder.INSTANCE
    val context = SoundTrackPresenter.getFeedView(soundTrackPresenter).context
    val bgView = SoundTrackPresenter.getFeedView(soundTrackPresenter).findViewById<LottieAnimationView>(R.id.nnsCoverImgBgView)
    animHelper.loadInto(context, bgView, "anim/soundtrack/sound_track_background.json")
    val fgView = SoundTrackPresenter.getFeedView(soundTrackPresenter).findViewById<LottieAnimationView>(R.id.nnsCoverImgFgView)
    animHelper.loadInto(context, fgView, "anim/soundtrack/sound_track_phonogram.json")
  }
}
