package apiconfig

import remotesettings.RemoteSettings

object ApiConfig {
    /** Whether calls go to the new service host (remote setting "use_new_service", off by default). */
    @JvmStatic
    fun useNewService(): Boolean = RemoteSettings.getValue("use_new_service", Boolean::class.javaObjectType, false)
}
