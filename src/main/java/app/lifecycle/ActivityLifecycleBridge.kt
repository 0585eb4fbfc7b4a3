/*
 * Adapts one XhsActivity to ActivityContextProvider, exposing the activity, its context and a
 * stream of Lifecycle.Event values. When LifecycleConfig.isMergedLifecycleEnabled() is true at
 * construction, init registers a back-stack listener and wires eventSubject and the activity's
 * lifecycle() into lifecycleSubject, and lifecycleEvents() returns that subject. Otherwise nothing
 * is wired and lifecycleEvents() returns lifecycle() directly.
 */
package app.lifecycle

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.android.redutils.base.XhsActivityV2
import com.xingin.foundation.framework.v2.LCBActivity
import contextprovider.ActivityContextProvider
import fh.k
import fq4.b
import gp4.s_2
import lifecycleconfig.LifecycleConfig
import mc.x
import mc.z
import page.PageHost
import io.reactivex.internal.functions.Functions

class ActivityLifecycleBridge(private val activity: XhsActivity) : ActivityContextProvider {

    val eventSubject = b<Lifecycle.Event>()

    val lifecycleSubject = b<Lifecycle.Event>()

    init {
        // With the flag on, the activity must also be a FragmentActivity and an LCBActivity, or
        // the casts below throw ClassCastException.
        if (LifecycleConfig.isMergedLifecycleEnabled()) {
            val backStackChangedListener = BackStackChangedListener(this)
            (activity as FragmentActivity).supportFragmentManager.addOnBackStackChangedListener(
                backStackChangedListener
            )

            // Merges the subject's events with the activity lifecycle and forwards them to lifecycleSubject
            s_2.h0(
                eventSubject.G().M(cg.g.m, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION),
                (activity as LCBActivity).lifecycle().R(k(this, 5)).M(x.r, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
            ).G()
                .M(z.p, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
                .d(lifecycleSubject)
        }
    }

    override fun getActivity(): AppCompatActivity = activity

    override fun getContext(): Context = activity

    /**
     * The flag is read again on every call, so lifecycleSubject is only fed if the flag was also
     * on when this bridge was built.
     */
    override fun lifecycleEvents(): s_2<Lifecycle.Event> =
        if (LifecycleConfig.isMergedLifecycleEnabled()) lifecycleSubject else (activity as LCBActivity).lifecycle()

    /**
     * Returns null when the activity does not implement PageHost.
     */
    fun getPageHost(): PageHost? {
        return activity as? PageHost
    }

    override fun getXhsActivity(): XhsActivity {
        return this.activity
    }

    /**
     * Always returns null, whatever the activity is.
     */
    fun getActivityV2(): XhsActivityV2? {
        return null
    }
}
