package lottie

import animation.LottieAssets
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import env.AppEnv

object LottieBinder {
    /** Loads the named animation (an app asset) into Lottie's cache; loaded gets it when it is ready. */
    @JvmStatic
    fun preload(name: String?, loaded: ((LottieComposition) -> Unit)?) {
        if (name == null || !LottieAssets.isValid(name)) return
        LottieCompositionFactory.fromAsset(AppEnv.context, name).addListener { composition -> loaded?.invoke(composition) }
    }
}
