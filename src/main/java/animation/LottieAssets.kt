package animation

import env.AppEnv

object LottieAssets {
    /** Whether name names an animation the app carries (an asset). */
    @JvmStatic
    fun isValid(name: String?): Boolean {
        if (name.isNullOrEmpty()) return false
        val folder = name.substringBeforeLast('/', "")
        return AppEnv.context.assets.list(folder)?.contains(name.substringAfterLast('/')) == true
    }
}
