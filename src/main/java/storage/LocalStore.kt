/*
 * Keeps one LocalStore per SharedPreferences file name in a shared map, so every lookup of a name
 * returns the same instance. Each put and remove goes through apply, which updates memory at once
 * and writes to disk later.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import env.AppEnv

/** The app's key-value store: one SharedPreferences file per store name. */
class LocalStore(private val prefs: SharedPreferences) {

    fun getBoolean(key: String?, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun putBoolean(key: String?, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getInt(key: String?, default: Int): Int = prefs.getInt(key, default)

    fun putInt(key: String?, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getLong(key: String?, default: Long): Long = prefs.getLong(key, default)

    fun putLong(key: String?, value: Long) = prefs.edit().putLong(key, value).apply()

    /**
     * A stored null falls back to default, so the result is never null.
     */
    fun getString(key: String?, default: String): String = prefs.getString(key, default) ?: default

    fun putString(key: String?, value: String?) = prefs.edit().putString(key, value).apply()

    fun remove(key: String?) = prefs.edit().remove(key).apply()

    companion object {
        private const val DEFAULT_NAME = "local_store"

        // Read and written only inside synchronized(stores), and entries are never removed.
        private val stores = HashMap<String, LocalStore>()

        /** The store called name. */
        @JvmStatic
        fun getStore(name: String): LocalStore = synchronized(stores) {
            // Running getOrPut under the lock makes at most one store per name, even across
            // threads.
            stores.getOrPut(name) { LocalStore(AppEnv.context.getSharedPreferences(name, Context.MODE_PRIVATE)) }
        }

        @JvmStatic
        fun getKV(name: String): LocalStore = getStore(name)

        @JvmStatic
        fun of(name: String): LocalStore = getStore(name)

        /** The app's default store. */
        @JvmStatic
        fun getDefault(): LocalStore = getStore(DEFAULT_NAME)

        @JvmStatic
        fun getInstance(): LocalStore = getDefault()

        @JvmStatic
        fun store(): LocalStore = getDefault()
    }
}
