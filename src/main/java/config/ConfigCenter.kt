package config

import remotesettings.RemoteSettings

/** The app's entry to its remote config. */
object ConfigCenter {
    @JvmField
    val provider = RemoteSettings
}
