/*
 * Checks the page fallback behind the runtime's ActivityManager hook. Starting an activity of a
 * bundle that is not prepared rewrites the Intent to the host's fallback page and keeps the
 * original target in extras; starting or binding a service of a bundle prepares and starts that
 * bundle; a class of no bundle gets null or 0 back. Each test installs one bundle, "shop", with
 * one activity and one service, and reset clears the bundle manager and the AuraPageHost callback
 * and flags, which are global. The hook calls are wrapped in runCatching so a failure after the
 * Intent is rewritten does not end the test; the assertions read only what the hook changed.
 */
package com.weltetia.aura.pagefallback

import android.content.Intent
import android.os.Binder
import com.weltetia.aura.core.AuraRuntime
import com.weltetia.aura.core.ui.WelcomeActivity
import com.weltetia.aura.hook.ActivityManagerProxy
import com.weltetia.aura.wrapper.listener.AuraPageCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class AuraHookTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Listing both classes makes each of them resolve to the shop bundle.
     */
    private val bundle = BundleComponent("shop", listOf("com.shop.ShopActivity", "com.shop.ShopService"))

    /** The hook the runtime installed at Application start. */
    private val activityManager get() = AuraRuntime.getActivityManager()

    @Before
    fun installBundle() {
        BundleManager.manager.install(bundle)
    }

    @After
    fun reset() {
        BundleManager.manager.clear()
        AuraPageHost.setCallback(null)
        AuraPageHost.startActivityArgsParseEnabled = false
        AuraPageHost.activityResultWrapEnabled = false
    }

    private fun target(className: String) = Intent().setClassName(app.packageName, className)

    /**
     * The callback passes the Intent through and names the fallback page; both flags are switched
     * on for the argument parsing and result wrapping that the first test checks.
     */
    private fun hostWithFallbackPage() {
        AuraPageHost.setCallback(object : AuraPageCallback {
            override fun getClassNotFoundPage(intent: Intent?) = intent
            override fun getProvidedBundleNotFoundPageName() = "com.host.BundleLoadingActivity"
            override fun isRedirectToLoadingDexPage(intent: Intent?) = intent
        })
        AuraPageHost.startActivityArgsParseEnabled = true
        AuraPageHost.activityResultWrapEnabled = true
    }

    @Test
    fun pageOfAnUnpreparedBundleGoesToTheHostsFallbackPageWithItsResultWrapped() {
        // The hook is a dynamic Proxy whose handler is ActivityManagerProxy.
        assertTrue(Proxy.getInvocationHandler(activityManager) is ActivityManagerProxy)
        hostWithFallbackPage()
        val intent = target("com.shop.ShopActivity")
        val token = Binder()

        // The Binder is passed as the caller's token and 7 as the request code, which the
        // rewritten Intent must carry.
        runCatching { activityManager.startActivity(null, app.packageName, intent, null, token, null, 7, 0, null, null) }

        // The component becomes the fallback page, the target class and bundle go into extras, the
        // unprepared bundle is given as a one-element list, and the same Binder object comes back
        // under mToken.
        assertEquals("com.host.BundleLoadingActivity", intent.component!!.className)
        assertEquals("com.shop.ShopActivity", intent.getStringExtra("aura_target_classname"))
        assertEquals("shop", intent.getStringExtra("aura_target_bundlename"))
        assertEquals(arrayListOf("shop"), intent.getStringArrayListExtra("aura_not_prepared_bundlename"))
        assertSame(token, intent.extras!!.getBinder("mToken"))
        assertEquals(7, intent.getIntExtra("requestCode", -1))
    }

    @Test
    fun aStartWithoutARequestCodeIsNotWrappedForAResult() {
        hostWithFallbackPage()
        val intent = target("com.shop.ShopActivity")

        // A request code of -1 asks for no result, so neither requestCode nor mToken is added,
        // though the page is still redirected.
        runCatching { activityManager.startActivity(null, app.packageName, intent, null, Binder(), null, -1, 0, null, null) }

        assertEquals("com.host.BundleLoadingActivity", intent.component!!.className)
        assertFalse(intent.hasExtra("requestCode"))
        assertFalse(intent.hasExtra("mToken"))
    }

    @Test
    fun withoutAFallbackPageTheStartKeepsItsTarget() {
        val intent = target("com.shop.ShopActivity")
        // With no callback set the default fallback name is empty, so the Intent keeps its target
        // and gets no aura extras.
        runCatching { activityManager.startActivity(null, app.packageName, intent, null, null, null, -1, 0, null, null) }
        assertEquals("com.shop.ShopActivity", intent.component!!.className)
        assertFalse(intent.hasExtra("aura_target_classname"))
    }

    @Test
    fun serviceOfABundlePreparesAndStartsItsBundle() {
        // Starting the service prepares and starts the bundle; started is reset by hand so that
        // the bind call can be seen to start it again.
        runCatching { activityManager.startService(null, target("com.shop.ShopService"), null, false, app.packageName, null, 0) }
        assertTrue(bundle.prepared && bundle.started)

        bundle.started = false
        runCatching { activityManager.bindService(null, null, target("com.shop.ShopService"), null, null, 0L, app.packageName, 0) }
        assertTrue(bundle.started)

        // A class of no bundle that cannot be loaded never reaches the system.
        assertNull(activityManager.startService(null, target("com.nowhere.Service"), null, false, app.packageName, null, 0))
    }

    @Test
    fun bindOfAClassNoOneHasFailsWithZero() {
        // Binding a class that no bundle holds returns 0.
        assertEquals(0, activityManager.bindService(null, null, target("com.nowhere.Service"), null, null, 0L, app.packageName, 0))
    }

    @Test
    fun fallbackDefaultsWithoutAHostCallback() {
        // Without a host callback, getConfig falls back to a WelcomeActivity Intent in a new task
        // for a missing class, an empty page name, and no redirect.
        val config = AuraPageHost.getConfig()
        val page = config.getClassNotFoundPage(null)
        assertEquals(WelcomeActivity::class.java.name, page.component!!.className)
        assertTrue(page.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals("", config.providedBundleNotFoundPageName)
        assertNull(config.isRedirectToLoadingDexPage(Intent()))
    }

    @Test
    fun noSpaceToastNeedsTheApplication() {
        // The runnable shows its toast through the application, and the text is read back from
        // ShadowToast.
        NoSpaceToastRunnable().run()
        assertEquals("Not enough storage space", ShadowToast.getTextOfLatestToast())
    }
}
