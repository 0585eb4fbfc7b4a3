/*
 * An animator listener whose four callbacks do nothing; SoundTrackPresenter adds it to the cover
 * animator set beside CoverAnimatorListener.
 */
package detail.soundtrack

import android.animation.Animator

class NoOpAnimatorListener : Animator.AnimatorListener {
  override fun onAnimationRepeat(animator: Animator) {}

  override fun onAnimationEnd(animator: Animator) {}

  override fun onAnimationCancel(animator: Animator) {}

  override fun onAnimationStart(animator: Animator) {}
}
