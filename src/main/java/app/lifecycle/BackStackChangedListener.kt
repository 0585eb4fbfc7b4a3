package app.lifecycle

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

/**
 * Feeds the bridge's back-stack events: a fragment put over the page pauses it, and the page
 * resumes when the back stack is empty again.
 */
class BackStackChangedListener(private val bridge: ActivityLifecycleBridge) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        val covered = (bridge.getActivity() as FragmentActivity).supportFragmentManager.backStackEntryCount > 0
        bridge.eventSubject.a(if (covered) Lifecycle.Event.ON_PAUSE else Lifecycle.Event.ON_RESUME)
    }
}
