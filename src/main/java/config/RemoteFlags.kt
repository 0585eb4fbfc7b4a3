package config

import remotesettings.RemoteSettings

/** The app's switches read from remote config; a switch the settings do not name is off (0). */
fun remoteFlag(key: String, default: Boolean = false): Boolean = RemoteSettings.getValue(key, Boolean::class.java, default)

fun remoteInt(key: String, default: Int = 0): Int = RemoteSettings.getValue(key, Int::class.java, default)

fun remoteLong(key: String, default: Long = 0L): Long = RemoteSettings.getValue(key, Long::class.java, default)
