package appstate

import android.app.ActivityManager

object AppStateProvider {
    /** Whether the app is in the foreground now ("foreground" or "background"). */
    @JvmStatic
    fun current(): String {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        return if (info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) "foreground" else "background"
    }
}
