package env

import android.app.ActivityManager
import connectinfo.ConnectInfo

/** The device's state as the app's monitors record it. */
object EnvInfo {
    @JvmStatic
    fun networkType(): String = ConnectInfo.getNetworkType()

    /** "foreground" while the app runs in front, else "background". */
    @JvmStatic
    fun appState(): String {
        val info = ActivityManager.RunningAppProcessInfo().also { ActivityManager.getMyMemoryState(it) }
        return if (info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) "foreground" else "background"
    }
}
