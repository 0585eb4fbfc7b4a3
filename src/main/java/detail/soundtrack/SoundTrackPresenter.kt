/*
 * Owns the sound track view and its repeating cover animation. show makes the view visible and,
 * once per cycle, inflates an animator set on the cover image. It then subscribes to a timer
 * stream whose ticks start the set whenever it is idle. stopAnimation ends that cycle, and hide
 * calls it before hiding. The animationStarted flag keeps repeated show calls from stacking
 * animator sets or timers.
 */
package detail.soundtrack

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.View
import arch.BasePresenter
import com.airbnb.lottie.LottieAnimationView
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.async.soundtrack.DetailFeedSoundTrackView
import com.xingin.widgets.XYImageView
import errorhandling.ErrorConsumers
import extensions.ViewVisibilityHelper
import gp4.s_2
import image.ImageInfo
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

class SoundTrackPresenter(view: DetailFeedSoundTrackView) : BasePresenter<DetailFeedSoundTrackView>(view) {

  private var animatorSet: AnimatorSet? = null

  private var animationStarted = false

  private var timerDisposable: op4.m? = null

  fun setCoverImage(url: String?) {
    // A null url is passed on as an empty string, with the sound track icon as the placeholder.
    val request = ImageInfo(url ?: "", placeholderRes = R.drawable.matrix_video_feed_corner_sound_track_icon)
    view.findViewById<XYImageView>(R.id.nnsCoverImg).loadImage(request)
  }

  override fun didLoad() {
    super.didLoad()
    // When the foreground phonogram Lottie ends, its drawable is cleared. It stays blank until
    // CoverAnimatorListener loads it again on the next start of the set.
    view.findViewById<LottieAnimationView>(R.id.nnsCoverImgFgView).addAnimatorListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animator: Animator) {
      }

      override fun onAnimationEnd(animator: Animator) {
        getFeedView(this@SoundTrackPresenter).findViewById<LottieAnimationView>(R.id.nnsCoverImgFgView).setImageDrawable(null)
      }

      override fun onAnimationCancel(animator: Animator) {
      }

      override fun onAnimationStart(animator: Animator) {
      }
    })
  }

  companion object {
    @JvmStatic
    fun getFeedView(soundTrackPresenter: SoundTrackPresenter): DetailFeedSoundTrackView {
      return soundTrackPresenter.view
    }
  }

  fun hide() {
    // Only a visible view is stopped and hidden, so repeated hide calls do nothing.
    if (view.getVisibility() == View.VISIBLE) {
      stopAnimation()
      ViewVisibilityHelper.hide(view)
    }
  }

  fun show() {
    if (view.getVisibility() != View.VISIBLE) {
      ViewVisibilityHelper.show(view)
    }
    if (!animationStarted) {
      val image = view.findViewById<XYImageView>(R.id.nnsCoverImg)
      animatorSet = AnimatorInflater.loadAnimator(view.context, R.animator.matrix_nns_cover_anim) as AnimatorSet
      animatorSet?.setTarget(image)
      animatorSet?.addListener(CoverAnimatorListener(this))
      animatorSet?.addListener(NoOpAnimatorListener())
      animationStarted = true

      // The stream is built with 2000 and 6000 ms arguments. Each tick rechecks animationStarted,
      // so a tick arriving after stopAnimation does nothing, and it skips a set that is still
      // running.
      timerDisposable = s_2.Z(2000L, 6000L, TimeUnit.MILLISECONDS)
        .o0(AndroidSchedulers.mainThread())
        .A0(
          {
            if (animationStarted && !animatorSet!!.isRunning()) {
              animatorSet!!.start()
            }
          },
          ErrorConsumers.DEFAULT, { },
          { }
        ) as op4.m
    }
  }

  fun stopAnimation() {
    if (timerDisposable != null) {
      lp4.c.dispose(timerDisposable!!)
    }
    animationStarted = false
    // Listeners are removed before cancel, so cancelling delivers no callbacks to them. Setting
    // the set to null makes the next show inflate a fresh one.
    animatorSet?.removeAllListeners()
    animatorSet?.takeIf { it.isRunning }?.cancel()
    animatorSet = null
  }
}
