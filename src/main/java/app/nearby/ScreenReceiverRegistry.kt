/*
 * Owns the broadcast receivers that watch for the home key and for the screen turning off, and
 * forwards each event to one shared callback. register creates and registers both receivers once;
 * unregister drops them and clears the callback. acquire and release add a reference count. That
 * count only goes down through decrementRefCount, so callers must decrement before calling
 * release. Both receivers also set ExitTracker.homeKeyPressed, which stops ExitTracker's delayed
 * exit check.
 */
package app.nearby

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import loginlog.LoginLogger

/**
 * Encapsulates registration and lifecycle of receivers for:
 * - HOME key / ACTION_CLOSE_SYSTEM_DIALOGS / ACTION_SCREEN_OFF
 * Reference counting to prevent duplicate registrations.
 */
object ScreenReceiverRegistry {
    var homeKeyReceiver: HomeKeyReceiver? = null
    var screenOffReceiver: ScreenOffReceiver? = null
    const val EXIT_HOME = "homekey"
    const val EXIT_POWER = "screen_off"

    var refCount: Int = 0
    /**
     * Single shared callback; each register or acquire call replaces it, even when the receivers
     * are already registered.
     */
    var callback: ((reason: String, firstHomeKey: Boolean) -> Unit)? = null

    val homeKeyFilter = IntentFilter().apply {
        // From API 31 on, the filter stays empty and the home-key receiver is not registered.
        if (Build.VERSION.SDK_INT < 31) {
            addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        }
    }

    val screenOffFilter =
        IntentFilter().apply { addAction(Intent.ACTION_SCREEN_OFF) }

    @JvmStatic
    fun register(
        context: Context?,
        callback: (reason: String, firstHomeKey: Boolean) -> Unit,
    ) {
        this.callback = callback

        // If receivers already exist, a registration is in place, so only the callback swap above
        // takes effect.
        if (homeKeyReceiver != null || screenOffReceiver != null) return
        if (context == null) return

        homeKeyReceiver = HomeKeyReceiver()
        screenOffReceiver = ScreenOffReceiver()
        // Registers on the application context, so the receivers are not tied to a single
        // Activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            context.applicationContext?.registerReceiver(
                homeKeyReceiver,
                homeKeyFilter
            )
        }
        context.applicationContext?.registerReceiver(
            screenOffReceiver,
            screenOffFilter
        )
    }

    @JvmStatic
    fun unregister(context: Context?) {
        callback = null
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that exception is logged here rather than rethrown.
        try {
            if (homeKeyReceiver != null) {
                // Registered below S only, as register does.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    context?.applicationContext?.unregisterReceiver(homeKeyReceiver)
                }
                homeKeyReceiver = null
            }
            if (screenOffReceiver != null) {
                context?.applicationContext?.unregisterReceiver(screenOffReceiver)
                screenOffReceiver = null
            }
        } catch (ex: IllegalArgumentException) {
            LoginLogger.logError(ex)
        }
    }

    @JvmStatic
    fun acquire(
        context: Context,
        callback: (reason: String, firstHomeKey: Boolean) -> Unit,
    ) {
        this.callback = callback
        // Only the first acquire, which takes the count from 0 to 1, registers; later calls only
        // swap the callback.
        refCount++
        if (refCount > 1) return
        register(context, callback)
    }

    // Only unregisters once the count has dropped below one.
    @JvmStatic
    fun release(context: Context) {
        // With refCount at 1, release does nothing; once decrementRefCount brings it to 0, release
        // unregisters.
        if (refCount >= 1) return
        unregister(context)
    }

    @JvmStatic
    fun decrementRefCount() {
        refCount--
    }

    class HomeKeyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) return
            // Set before the action check, so any delivered broadcast suppresses ExitTracker's
            // pending check.
            ExitTracker.homeKeyPressed = true

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS != intent.action) return
            }
            // The reason extra decides firstHomeKey: "homekey" gives true and any other value
            // gives false. A missing extra means no callback is made.
            val reason: String = intent.getStringExtra("reason") ?: return
            val eventType = reason
            callback?.invoke(eventType, EXIT_HOME == eventType)
        }
    }

    class ScreenOffReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) return
            // Screen-off is treated like a home press, so it also suppresses the pending exit
            // check.
            ExitTracker.homeKeyPressed = true
            if (Intent.ACTION_SCREEN_OFF == intent.action) {
                callback?.invoke(EXIT_POWER, false)
            }
        }
    }
}
