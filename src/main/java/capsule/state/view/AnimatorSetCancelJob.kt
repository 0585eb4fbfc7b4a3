/*
 * Function object that cancels the wrapped AnimatorSet when invoked.
 */
package capsule.state.view

import android.animation.AnimatorSet

class AnimatorSetCancelJob(private val animatorSet: AnimatorSet) : () -> Unit {

    override fun invoke() {
        animatorSet.cancel()
    }
}
