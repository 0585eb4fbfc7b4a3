package netgen

import api.ApiProvider
import gp4.s_2
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/** The entry to the generated APIs: each answers the service registered for it. */
class NetApiFactory {
    fun <T> getApi(type: Class<T>): T = ApiProvider.getService(type)

    fun <T> createApi(type: Class<T>): T = ApiProvider.getService(type)

    companion object {
        @JvmField
        val instance = NetApiFactory()
    }
}

/** What a generated API answers: whether the call succeeded, the server's code and message, its data. */
class ApiResponse<D>(
    @JvmField val success: Boolean,
    @JvmField val code: Int = 0,
    @JvmField val msg: String = "",
    @JvmField val data: D? = null,
)

/** One call of a generated API, answered as a stream once it is made. */
class ApiCall<T>(private val source: s_2<T>) {
    /** Passes the answer through handler (which checks it) before it is delivered. */
    fun withResultHandler(handler: Function<in T, out T>): ApiCall<T> = ApiCall(source.g0(handler))

    /** Makes the call off the main thread, as calls are made by default. */
    fun withDefaults(): ApiCall<T> = ApiCall(source.D0(Schedulers.io()))

    fun toObservable(): s_2<T> = source
}
