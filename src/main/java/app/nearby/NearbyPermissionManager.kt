/*
 * Handles sampled logging of Petal error events, filters Result-wrapped pairs, forwards debug and
 * info logs, and offers static helpers for the nearby-permission prompt, pickers, animations,
 * notification intervals, permissions and settings screens. Prompt throttling relies on
 * shouldShowPrompt, recordPermissionPrompt and getTriggerTimes sharing two LocalStore keys and the
 * in-memory promptShown flag, so recordPermissionPrompt is meant to follow each prompt that is
 * shown. checkMutualFollow writes the shared mutualFollow and followChecked flags.
 */
package app.nearby

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.xingin.com.spi.mp.IMPProxy
import anim.AnimationBuilder
import anim.AnimationBuilderListener
import applifecycle.AppLifecycleListener
import click.ClickGuard
import com.contrarywind.view.WheelView
import com.google.gson.reflect.TypeToken
import com.xingin.chatbase.db.entity.User
import com.xingin.entities.chat.MsgUserBean
import com.xingin.login.R
import com.xingin.petal.core.common.exc.PetalException
import com.xingin.spi.service.ServiceLoader
import com.xingin.thread_lib.apm.ThreadApmInfo
import com.xingin.widgets.XYImageView
import com.xingin.xhs.petal.PetalErrorSampler
import com.xingin.xhstheme.R.color
import config.ConfigCenter
import display.DisplayMode
import eventtype.FilteredEvent
import font.FontWeight
import java.util.Locale
import log.AppLog
import log.LogCategory
import outline.RoundedOutlineProvider
import permission.PermissionHelper
import petalevent.PetalEvent
import petalevent.PetalEventListener
import petalevent.PetalEventType
import picker.WheelOptionCallback
import picker.WheelSelectCallback
import reactive.ItemFilter
import storage.LocalStore
import taskmonitor.TaskListener
import taskmonitor.TaskState
import theme.ColorResolver
import theme.FontLoader
import theme.FontType
import tracker.ErrorTracker

class NearbyPermissionManager : PetalEventListener, ItemFilter<Any>, TaskListener, AppLifecycleListener {

    /**
     * Only PETAL_ERROR reports are handled: a sample rate is picked from the error type, and a
     * surviving event is logged and reported with a message made of the source, name, detail and
     * the chain of cause messages.
     */
    override fun onEvent(event: PetalEvent.Report) {
        if (event.type == PetalEventType.PETAL_ERROR) {
            val error = event.error
            val errType = if (error is PetalException) error.errType else "unknown"
            // Sampling rate per error type; a configured rate overrides the default.
            var sampleRate = when (errType) {
                "unknown" -> 0.01
                "download" -> 1.0
                "unsupport", "other" -> 0.001
                else -> 1.0
            }
            PetalErrorSampler.sampleRates[errType]?.let { sampleRate = it }
            // A rate of exactly 1.0 always passes; any other rate passes only when it exceeds the
            // value from nextDouble, so 0.01 keeps roughly one event in a hundred if that value is
            // uniform in [0, 1).
            if (!(sampleRate == 1.0 || sampleRate > PetalErrorSampler.random.nextDouble())) {
                return
            }
            var msg = "[${event.source}][${event.name}][${event.detail}]"
            var cause = event.error
            var depth = 0
            // The first pass appends the error's own message, and depth runs from 0 through 5, so
            // at most six messages are added; the cap also ends the walk on a cause chain that
            // loops back on itself.
            while (cause != null && depth <= 5) {
                msg = "$msg\n${cause.message}"
                cause = cause.cause
                depth++
            }
            AppLog.error(LogCategory.COMMON_LOG, msg, event.error)
            ErrorTracker.report("trace_petal_error_2", event.error, null, mapOf("msg" to msg))
        }
    }

    /**
     * Throws ClassCastException if item is not a Result or its value is not a Pair, and getOrThrow
     * rethrows a failed Result; it matches only when the pair's second element is exactly the
     * FilteredEvent class.
     */
    override fun test(item: Any): Boolean {
        val value = (item as Result<*>).getOrThrow()
        return (value as Pair<*, *>).second == FilteredEvent::class.java
    }

    /**
     * This and the other lifecycle, thread and task callbacks have empty bodies, so those events
     * are ignored.
     */
    override fun onAppStart() {
    }

    override fun onThreadApmInfo(info: ThreadApmInfo) {
    }

    override fun onTaskFailed(e: Exception) {
    }

    override fun onTaskFinished() {
    }

    override fun onTaskError(e: Exception) {
    }

    override fun onTaskStateChanged(state: TaskState, flag: Boolean) {
    }

    override fun onBackground(activity: Activity) {
    }

    /**
     * debug and info pass their arguments to AppLog under COMMON_LOG unchanged.
     */
    override fun debug(tag: String?, msg: String, e: Throwable?) {
        AppLog.debug(LogCategory.COMMON_LOG, tag, msg, e)
    }

    override fun info(tag: String?, msg: String, e: Throwable?) {
        AppLog.info(LogCategory.COMMON_LOG, tag, msg, e)
    }

    override fun onAppExit() {
    }

    override fun onForeground(activity: Activity) {
    }

    companion object {
        private const val KEY_TRIGGER_TIMES = "nearby_permission_trigger_times"
        private const val KEY_SHOW_TIME = "nearby_permission_show_time"

        /**
         * Held only in memory, so once recordPermissionPrompt sets it, shouldShowPrompt returns
         * false until the process restarts.
         */
        @JvmField
        var promptShown = false

        @JvmField
        var enabled = false

        @JvmField
        var mutualFollow = false

        @JvmField
        var followChecked = false

        /**
         * The four fields each hold a separate instance; the class has no instance fields, so they
         * behave alike.
         */
        @JvmField
        val instance = NearbyPermissionManager()

        @JvmField
        val defaultInstance = NearbyPermissionManager()

        @JvmField
        val sharedInstance = NearbyPermissionManager()

        @JvmField
        val globalInstance = NearbyPermissionManager()

        @JvmStatic
        fun safeStartService(context: Context?, args: Intent?) {
            // A null context skips the call, and any exception from startService is printed and
            // swallowed.
            try {
                context?.startService(args)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun buildAnimation(block: (AnimationBuilder) -> Unit): AnimationBuilder {
            val builder = AnimationBuilder()
            block(builder)
            builder.animatorSet.addListener(AnimationBuilderListener(builder))
            return builder
        }

        @JvmStatic
        fun startAnimation(block: (AnimationBuilder) -> Unit): AnimationBuilder {
            val builder = AnimationBuilder()
            block(builder)
            builder.animatorSet.addListener(AnimationBuilderListener(builder))
            builder.start()
            return builder
        }

        @JvmStatic
        fun shouldShowPrompt(): Boolean {
            if (promptShown) {
                return false
            }

            // When no show time is stored, the default is the current time, so the difference is
            // about 0 and the answer rests on the trigger count being below 2. Example: last shown
            // 25 hours ago gives true at any count; shown 3 hours ago with a count of 2 gives
            // false.
            return System.currentTimeMillis() - LocalStore.getDefault()
                .getLong(KEY_SHOW_TIME, System.currentTimeMillis()) > 86_400_000L || System.currentTimeMillis() - LocalStore.getDefault()
                .getLong(
                    KEY_SHOW_TIME,
                    System.currentTimeMillis()
                ) <= 86_400_000L && getTriggerTimes() < 2
        }

        @JvmStatic
        fun recordPermissionPrompt() {
            promptShown = true
            val t = getTriggerTimes()
            // The count goes 0 to 1 to 2 and then resets to 1, and the show time moves to now, so
            // at most two prompts fit in a 24-hour window measured from the latest prompt.
            LocalStore.getDefault().putInt(KEY_TRIGGER_TIMES, if (t < 2) t + 1 else 1)
            LocalStore.getDefault().putLong(KEY_SHOW_TIME, System.currentTimeMillis())
        }

        @JvmStatic
        fun getTriggerTimes(): Int {
            return LocalStore.getDefault().getInt(KEY_TRIGGER_TIMES, 0)
        }

        @JvmStatic
        fun buildConfirmDialog(
            context: Context,
            buttonText: String,
            callback: (Any?) -> Unit,
            listener: (Any?) -> Unit
        ): com.xingin.a.a.f.i {
            // Both callbacks are wrapped before use, and two resource strings plus buttonText are
            // stored on b cast to e3.a before the chain of configuration calls runs.
            return com.xingin.a.a.f.i(context, PickerSelectCallback(callback)).apply {
                (b as e3.a).c = PickerOptionCallback(listener)
                (b as e3.a).D = org.chromium.base.d.r(R.string.login_negative_button, false)
                (b as e3.a).C = org.chromium.base.d.r(R.string.login_positive_button, false)
                (b as e3.a).E = buttonText
                q()
                t()
                s()
                r()
                k()
                l(20)
                o()
                g()
                // Display mode 0 gives m(true) and p(7); any other mode gives m(false) and p(1);
                // the mode is read separately for each call.
                m(DisplayMode.current() == 0)
                p(if (DisplayMode.current() == 0) 7 else 1)
                h()
                i()
            }
        }

        @JvmStatic
        fun buildWheelPicker(
            context: Context,
            callback: (Any?) -> Unit,
            selectListener: (Any?) -> Unit
        ): com.xingin.a.a.f.i {
            return com.xingin.a.a.f.i(context, WheelSelectCallback(callback)).apply {
                (b as e3.a).c = WheelOptionCallback(selectListener)
                // h() runs before the colours and other values are set on b; the colours are
                // resolved from the theme once, when the picker is built.
                h()
                (b as e3.a).N = ColorResolver.getColor(color.xhsTheme_colorRed400)
                (b as e3.a).M = ColorResolver.getColor(color.xhsTheme_colorGray1000)
                (b as e3.a).O = ColorResolver.getColor(color.xhsTheme_colorGrayLevel5)
                (b as e3.a).P = ColorResolver.getColor(color.xhsTheme_colorWhite)
                (b as e3.a).I = ColorResolver.getColor(color.xhsTheme_colorWhite)
                m(false)
                (b as e3.a).W = 7
                (b as e3.a).X = true
                l(16)
                (b as e3.a).Q = 2.5f
                (b as e3.a).S = false
                (b as e3.a).V = WheelView.b.WRAP
            }
        }

        @JvmStatic
        fun nextNotificationInterval(lastIntervalDays: Int): Int {
            // An empty configured list falls back to 7, 14 and 28 days.
            var days: ArrayList<Int> = ConfigCenter.provider.getValueJustOnce(
                "all_notification_req_control",
                object : TypeToken<ArrayList<Int>>() {}.type,
                ArrayList<Int>()
            )
            if (days.isEmpty()) {
                days = arrayListOf(7, 14, 28)
            }
            // indexOf finds the first match, so with duplicate entries the cycle continues from
            // the earliest one.
            var lastDaysIndex = days.indexOf(lastIntervalDays)
            // An unknown last interval restarts at the first entry: with the default list, 5 gives
            // 7.
            if (lastDaysIndex == -1) {
                lastDaysIndex = 0
                AppLog.log(
                    "MessagePagePresenter",
                    "can not find last interval index, use first instead, cur is -1 and  next is ${days[lastDaysIndex]}"
                )

                return days[lastDaysIndex]
            } else {
                AppLog.log(
                    "MessagePagePresenter",
                    "current interval index $lastDaysIndex, cur is $lastIntervalDays  next is ${days[(lastDaysIndex + 1) % days.size]}"
                )
                // The modulo wraps the cycle: 14 gives 28, and 28 gives 7.
                return days[(lastDaysIndex + 1) % days.size]
            }
        }

        @JvmStatic
        fun getNumberTypeface(context: Context?, fontType: FontWeight): Typeface {
            // Any weight other than BOLD, MEDIUM included, gets the medium number font.
            return when (fontType) {
                FontWeight.MEDIUM -> FontLoader.getTypeface(context, FontType.NUMBER_MEDIUM)
                FontWeight.BOLD -> FontLoader.getTypeface(context, FontType.NUMBER_BOLD)
                else -> FontLoader.getTypeface(context, FontType.NUMBER_MEDIUM)
            }
        }

        @JvmStatic
        fun hasLocationPermission(context: Context?): Boolean {
            if (context == null) {
                return false
            }
            // On Android 12 and above both fine and coarse location must be granted; below that
            // only fine location is checked, and a null context always gives false.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PermissionHelper.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION") &&
                    PermissionHelper.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")
            } else {
                PermissionHelper.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")
            }
        }

        @JvmStatic
        fun logCommon(tag: String?, msg: String) {
            AppLog.warn(LogCategory.COMMON_LOG, tag, msg, null)
        }

        @JvmStatic
        fun checkMutualFollow(user: User? = null, bean: MsgUserBean? = null): Boolean {
            // The bean is checked after the user, so when both are passed the bean decides; with
            // neither, the earlier mutualFollow value is returned. A status of "both" in any case
            // or an interaction flag counts as mutual.
            if (user != null) {
                mutualFollow = user.followStatus.lowercase(Locale.getDefault()) == "both" || user.isInteract
            }
            if (bean != null) {
                mutualFollow = bean.followStatus.lowercase(Locale.getDefault()) == "both" || bean.isInteract
            }
            // Every call clears followChecked, whatever the outcome.
            followChecked = false
            return mutualFollow
        }

        @JvmStatic
        fun safeClickListener(view: XYImageView, listener: View.OnClickListener) {
            // The view gets the listener returned by ClickGuard.wrap, not the one passed in.
            val safeClickListener = ClickGuard.wrap(view, listener)
            view.setOnClickListener(safeClickListener)
        }

        @JvmStatic
        fun openAppSettings(fragmentActivity: Activity) {
            val packageName: String = fragmentActivity.getPackageName()
            // 这行代码的作用是创建了一个与应用程序详情设置相关的Intent，并将应用程序的包名信息添加到Intent中，以便在后续使用Intent跳转时，能够将应用程序的设置页面定位到正确的位置。
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", packageName, null))

            // If no activity can take the intent, the exception is printed and the method returns
            // normally.
            try {
                fragmentActivity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun openLocationSettings(activity: Activity) {
            // On ActivityNotFoundException the same intent is retried with the general settings
            // action, and a failure of that retry is ignored; other exceptions from the first
            // attempt propagate.
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            try {
                activity.startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                intent.setAction(android.provider.Settings.ACTION_SETTINGS)
                try {
                    activity.startActivity(intent)
                } catch (exception: Exception) {
                }
            }
        }

        /**
         * When ServiceLoader provides no IMPProxy service, the safe call makes this a no-op.
         */
        @JvmStatic
        fun openLink(link: String) {
            (ServiceLoader.with(IMPProxy::class.java)
                .service as IMPProxy?)?.openLinks(listOf(link))
        }

        @JvmStatic
        fun applyRoundedOutline(view: View?, cornerRadius: Float) {
            // A null view is ignored; clipToOutline makes the view draw inside the rounded
            // outline, not just cast a shadow with it.
            if (view != null) {
                view.outlineProvider = RoundedOutlineProvider(cornerRadius)
                view.clipToOutline = true
            }
        }
    }
}
