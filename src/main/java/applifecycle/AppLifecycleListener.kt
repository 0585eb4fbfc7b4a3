package applifecycle

import android.app.Activity

/** Hears the app start, come to the foreground (with the activity shown), go to the background, and exit. */
interface AppLifecycleListener {
    fun onAppStart()

    fun onForeground(activity: Activity)

    fun onBackground(activity: Activity)

    fun onAppExit()
}
