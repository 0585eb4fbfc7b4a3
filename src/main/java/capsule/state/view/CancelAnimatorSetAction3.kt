/*
 * Wraps an AnimatorSet in a no-argument function that cancels the set when invoked and returns
 * Unit.
 */
package capsule.state.view

import android.animation.AnimatorSet
import kotlin.jvm.internal.Lambda

class CancelAnimatorSetAction3(val animatorSet: AnimatorSet) : Lambda<Unit>(0), () -> Unit {

    override fun invoke(): Unit {
        animatorSet.cancel()
        return Unit
    }
}
