package network

import android.content.Context
import android.net.ConnectivityManager

object NetworkTypeUtils {
    /** The active network's type name, e.g. "WIFI" or "MOBILE" ("UNKNOWN" when it has none), or "NONE" when offline. */
    @Suppress("DEPRECATION")
    fun getNetType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = manager?.activeNetworkInfo
        return if (info != null && info.isConnected) info.typeName?.uppercase() ?: "UNKNOWN" else "NONE"
    }
}
