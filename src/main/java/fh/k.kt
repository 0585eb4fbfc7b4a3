package fh

import androidx.fragment.app.FragmentActivity
import app.lifecycle.ActivityLifecycleBridge
import io.reactivex.functions.Predicate

/**
 * The app's lifecycle filters under a shrunk name; kind picks one. 5: a page's own lifecycle
 * events count only while no fragment of its back stack covers it.
 */
class k(private val owner: Any, private val kind: Int) : Predicate<Any> {
    override fun test(t: Any): Boolean = when (kind) {
        5 -> ((owner as ActivityLifecycleBridge).getActivity() as FragmentActivity).supportFragmentManager.backStackEntryCount == 0
        else -> true
    }
}
