/*
 * Records the fully qualified class name of the most recently resumed activity into
 * SnsBindManager.currentActivityName, and every other lifecycle callback is empty. It only takes
 * effect once registered with an Application as lifecycle callbacks.
 */
package bind

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        SnsBindManager.currentActivityName = activity.javaClass.name
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
}
