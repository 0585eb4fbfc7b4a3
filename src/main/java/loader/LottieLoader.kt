package loader

import android.content.Context
import animation.LottieAssets
import com.airbnb.lottie.LottieAnimationView

/** Which animation a loader puts in a view: an app asset, or none. */
class LottieOptions(@JvmField val animation: String? = null)

/** Puts an animation into a view and plays it. */
open class LottieLoader {
    fun load(context: Context, view: LottieAnimationView, options: LottieOptions) {
        val name = options.animation
        if (!LottieAssets.isValid(name)) return
        view.setAnimation(name)
        view.playAnimation()
    }

    object Default {
        @JvmField
        val instance = LottieLoader()
    }
}
