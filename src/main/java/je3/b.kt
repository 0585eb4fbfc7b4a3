package je3

import api.ApiProvider

/** The app's service locator under a shrunk name: a is the one instance, a(type) the service of type. */
class b {
    fun <T> a(type: Class<T>): T = ApiProvider.getService(type)

    companion object {
        @JvmField
        val a = b()
    }
}
