package serviceloader

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's service locator: maps a service interface to the implementation the application
 * registered for it (backend APIs and in-app services alike).
 */
class ServiceRegistry {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    /** The implementation registered for type, or null when there is none. */
    fun <T> getService(type: Class<T>): T? = type.cast(services[type])

    companion object {
        @JvmField
        val instance = ServiceRegistry()
    }
}
