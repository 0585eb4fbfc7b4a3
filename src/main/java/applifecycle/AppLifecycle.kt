/*
 * Counts started and created activities to turn activity callbacks into app-level foreground,
 * background and exit events for the listeners passed to install. A stop caused by a configuration
 * change sets a flag, so neither that stop nor the next start raises an event. install resets the
 * counts to zero, so it has to run before any activity is created for the counts to match.
 */
package applifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells the app's lifecycle listeners that the app started, came to the foreground (its first
 * page started), went to the background (its last page stopped) or exited (its last page went).
 */
object AppLifecycle : Application.ActivityLifecycleCallbacks {
    private val listeners = CopyOnWriteArrayList<AppLifecycleListener>()
    private var started = 0
    private var created = 0
    private var changingConfig = false

    @JvmStatic
    fun install(application: Application, vararg listeners: AppLifecycleListener) {
        application.registerActivityLifecycleCallbacks(this)
        started = 0
        created = 0
        this.listeners.clear()
        this.listeners.addAll(listeners)
        listeners.forEach { it.onAppStart() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        created++
    }

    override fun onActivityStarted(activity: Activity) {
        // Only the change from zero to one started activity raises foreground, and the flag is
        // cleared after one start whether or not it was used.
        if (started++ == 0 && !changingConfig) listeners.forEach { it.onForeground(activity) }
        changingConfig = false
    }

    override fun onActivityStopped(activity: Activity) {
        changingConfig = activity.isChangingConfigurations
        if (--started == 0 && !changingConfig) listeners.forEach { it.onBackground(activity) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Exit fires when the last created activity is destroyed outside a configuration change.
        if (--created == 0 && !activity.isChangingConfigurations) listeners.forEach { it.onAppExit() }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
