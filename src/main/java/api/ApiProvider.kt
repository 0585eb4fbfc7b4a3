package api

import serviceloader.ServiceRegistry

/**
 * The app's entry to its backend: the API service registered for an interface. Every name its
 * callers use answers the same registered service.
 */
object ApiProvider {
    @JvmStatic
    fun <T> getService(type: Class<T>): T =
        ServiceRegistry.instance.getService(type) ?: throw IllegalStateException("No service registered for ${type.name}")

    @JvmStatic
    fun <T> create(type: Class<T>): T = getService(type)

    @JvmStatic
    fun <T> getApi(type: Class<T>): T = getService(type)

    @JvmStatic
    fun <T> getMainApi(type: Class<T>): T = getService(type)

    /** The service on the new host (apiconfig.ApiConfig.useNewService picks it): the same one here. */
    @JvmStatic
    fun <T> getNewService(type: Class<T>): T = getService(type)
    @JvmStatic
    fun <T> obtainService(type: Class<T>): T = getService(type)

    @JvmStatic
    fun <T> get(type: Class<T>): T = getService(type)
}
