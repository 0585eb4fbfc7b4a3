/*
 * Tracks the most recently created or resumed activity through lifecycle callbacks registered on
 * the first query, and reports whether that activity is in multi-window mode.
 */
package splitscreen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import env.AppEnv
import java.lang.ref.WeakReference

/** Whether the app shows in split screen: its activity in front shares the screen with another app. */
object SplitScreenHelper {
    private var resumed: WeakReference<Activity>? = null
    private var watching = false

    @JvmStatic
    fun isInSplitScreen(): Boolean {
        // The first call only now registers the callbacks, so an activity already resumed is
        // unknown and the answer stays false until one is created or resumed.
        watch()
        return resumed?.get()?.isInMultiWindowMode == true
    }

    private fun watch() {
        // This flag keeps registration to one time; otherwise each query would add another
        // callback.
        if (watching) return
        watching = true
        (AppEnv.context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { resumed = WeakReference(activity) }
            override fun onActivityCreated(activity: Activity, state: Bundle?) { resumed = WeakReference(activity) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
