package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

/** An animation set up by a block: its animators in animatorSet, and what runs at its start and end. */
class AnimationBuilder {
    @JvmField
    val animatorSet = AnimatorSet()

    @JvmField
    var onStart: (() -> Unit)? = null

    @JvmField
    var onEnd: (() -> Unit)? = null

    fun start() = animatorSet.start()
}

/** Runs the builder's start and end actions as its animation starts and ends. */
class AnimationBuilderListener(private val builder: AnimationBuilder) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        builder.onStart?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        builder.onEnd?.invoke()
    }
}
