package animloader

import android.content.Context
import com.airbnb.lottie.LottieAnimationView

/** Loads Lottie animations from the app's assets into views and plays them. */
class AnimationAssetLoader private constructor() {

    fun loadInto(context: Context, view: LottieAnimationView, assetPath: String) {
        view.setAnimation(assetPath)
        view.playAnimation()
    }

    object Holder {
        @JvmField
        val INSTANCE = AnimationAssetLoader()
    }
}
