/*
 * Function object that cancels the wrapped AnimatorSet whenever it is invoked.
 */
package capsule.state.view

import android.animation.AnimatorSet

class CancelAnimatorSetAction(private val animatorSet: AnimatorSet) : () -> Unit {

    override fun invoke() {
        animatorSet.cancel()
    }
}
