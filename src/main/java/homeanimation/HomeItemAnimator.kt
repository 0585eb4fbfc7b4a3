package homeanimation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * The entry of a page's item list: the container slides from slideOffset to its place while the
 * items fade in one after another; listener hears the items' animation.
 */
class HomeItemAnimator(container: View, slideOffset: Float, items: List<View>) {
    val containerAnimator: Animator = ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, slideOffset, 0f).setDuration(DURATION)

    val itemsAnimator: AnimatorSet = AnimatorSet().apply {
        playSequentially(items.map { ObjectAnimator.ofFloat(it, View.ALPHA, 0f, 1f).setDuration(DURATION / 2) })
    }

    var listener: Animator.AnimatorListener? = null
        set(value) {
            field?.let { itemsAnimator.removeListener(it) }
            value?.let { itemsAnimator.addListener(it) }
            field = value
        }

    private companion object {
        const val DURATION = 300L
    }
}
