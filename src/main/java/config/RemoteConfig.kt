package config

import remotesettings.RemoteSettings
import kotlin.reflect.KClass

object RemoteConfig {
    /** The value under key, or the type's zero (0, false, "") when the config has none. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getValue(key: String, type: KClass<T>): T {
        val zero: Any = when (type) {
            Boolean::class -> false
            String::class -> ""
            Long::class -> 0L
            Float::class -> 0f
            Double::class -> 0.0
            else -> 0
        }
        return RemoteSettings.getValue(key, type.javaObjectType, zero as T)
    }
}
