// Stand-in for the remote-config and experiment SDK (not served): answers each key from an
// optional local settings file, a JSON object of key to value, else with the caller's default.
// The file is the path in the system property "remote.settings", else the class-path resource
// "remote_settings.json"; with neither, every call gets its default. A new path is read at its first call.
package remotesettings

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.io.Reader
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

object RemoteSettings {

    private val gson = Gson()

    /** The path the settings were read from, and what it held. */
    private var loaded: Pair<String?, JsonObject>? = null

    private val settings: JsonObject
        get() = System.getProperty("remote.settings").let { path ->
            loaded?.takeIf { it.first == path }?.second ?: load(path).also { loaded = path to it }
        }

    /** Answers already given by the "just once" calls: each key keeps its first answer. */
    private val answered = ConcurrentHashMap<String, Any>()

    /** The value under key read as type, or default when the key is absent or of another shape. */
    @JvmStatic
    fun <T> getValue(key: String, type: Type, default: T): T {
        val element: JsonElement = settings.get(key) ?: return default
        return try {
            gson.fromJson<T>(element, type) ?: default
        } catch (e: RuntimeException) {
            default
        }
    }

    /** Like getValue, but the first answer for a key stands for the rest of the process. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getValueJustOnce(key: String, type: Type, default: T): T {
        val value = getValue(key, type, default) ?: return default
        return answered.putIfAbsent(key, value) as T? ?: value
    }

    /** Like getValueJustOnce, for callers whose default is never null. */
    @JvmStatic
    fun <T : Any> getValueJustOnceNotNull(key: String, type: Type, default: T): T = getValueJustOnce(key, type, default)

    /** An experiment's value; experiments are answered once, like getValueJustOnce. */
    @JvmStatic
    fun <T> getExpValueJustOnce(key: String, type: Type, default: T): T = getValueJustOnce(key, type, default)

    private fun load(path: String?): JsonObject {
        val reader: Reader? = if (path != null) {
            File(path).takeIf { it.isFile }?.reader()
        } else {
            RemoteSettings::class.java.classLoader?.getResourceAsStream("remote_settings.json")?.reader()
        }
        return reader?.use { JsonParser.parseReader(it) as? JsonObject } ?: JsonObject()
    }
}
