package connectinfo

import android.content.Context
import android.net.ConnectivityManager
import env.AppEnv

/** The device's network: its type and operator, and whether it is connected. */
object ConnectInfo {
    private val manager get() = AppEnv.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    @JvmStatic
    fun isConnected(): Boolean = manager?.activeNetworkInfo?.isConnected == true

    @JvmStatic
    fun getNetworkType(): String = manager?.activeNetworkInfo?.typeName ?: "none"

    @JvmStatic
    fun getNetworkOperator(): String = manager?.activeNetworkInfo?.extraInfo ?: ""
}
