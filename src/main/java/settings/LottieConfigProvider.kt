package settings

import remotesettings.RemoteSettings
import loader.LottieOptions

object LottieConfigProvider {
    class LottieConfig(@JvmField val options: Any)

    /** The like animation the remote config names (none by default). */
    @JvmStatic
    fun config(): LottieConfig = LottieConfig(LottieOptions(RemoteSettings.getValue<String?>("like_lottie", String::class.java, null)))
}
