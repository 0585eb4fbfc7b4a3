package configcenter

import remotesettings.RemoteSettings
import java.lang.reflect.Type

/** The remote config. */
object ConfigHolder {
    @JvmField
    val config = Config()

    class Config {
        /** The value under key as type, the first answer standing for the rest of the process; never null. */
        fun <T : Any> getValueJustOnceNotNull(key: String, type: Type, default: T): T = RemoteSettings.getValueJustOnce(key, type, default)
    }
}
