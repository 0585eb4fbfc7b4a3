/*
 * Gathers unrelated helpers behind one stateless class, with shared static functions in the
 * companion and interface implementations on the instances. The statics write to the matrix log
 * category, read experiment and remote-config flags with typed fallbacks, probe Huawei system
 * features by reflection, and run alpha fade animations. The instances serve several roles. They
 * act as a map and filter pair that unpacks ResultBox values holding a Pair, and as an
 * IDynamicConfig that returns fixed matrix thresholds for known keys. They also build and fire
 * tracking events for interest selection. Hybrid and web-view tracking posts a task directly in
 * the main process; other processes send the same data as a Bundle through CrossProcessTracker.
 */
package app.textspan

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.view.View
import abtest.ExperimentHolder
import applog.AppLog
import applog.LogCategory
import basics.Pair
import basics.ResultBox
import buildinfo.BuildFlags
import collectionutils.ImageInfoControllerHelper
import collectionutils.TargetEvent
import com.google.gson.reflect.TypeToken
import com.tencent.mrs.plugin.IDynamicConfig
import com.xingin.utils.core.RomUtils
import crossprocess.CrossProcessTracker
import eventtrack.H5PageEventTrackTask
import fade.FadeInEndListener
import fade.FadeInStartListener
import fade.FadeOutEndListener
import fade.FadeOutStartListener
import hosttrack.H5HostTrackTask
import interest.InterestSelectTracker
import interestmodel.InterestItem
import interesttrack.InterestTrackHelper
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import linkutils.ImageInfoLinkPair
import liveconfig.GoodsMultiWindowConfig
import matrix.MatrixThresholds
import matrixkeys.MatrixConfigKey
import org.json.JSONObject
import pagetrack.PageEventTracker
import remoteconfig.ConfigCenter
import results.ResultChecks
import rxfunctions.FilterPredicate
import rxfunctions.MapFunction
import scope.ImageInfoScope
import storage.LocalStore
import trackbuild.TrackBuilder
import trackdispatch.TrackTaskDispatcher
import trackevent.TrackedEvent
import trackmodel.TrackerModel
import typemodel.TypeModelContext
import viewutils.ViewVisibilityHelper
import webtrack.WebViewPageTrackTask

/**
 * The class has no instance state, so any instance behaves the same; the companion hands out one
 * instance per role so callers can pick the interface they need.
 */
class LonglinkHelper : MapFunction<Any, Any>, InterestSelectTracker, IDynamicConfig, TypeModelContext,
    FilterPredicate<Any> {

    companion object {

        @JvmField
        var debugEnabled: Boolean = false

        @JvmField
        var pendingState: Int = -1

        /**
         * These six fields are separate objects of the same stateless class and differ only in the
         * role name callers use to reach them.
         */
        @JvmField
        val resultMapper   = LonglinkHelper()
        @JvmField
        val eventFilter    = LonglinkHelper()
        @JvmField
        val dynamicConfig    = LonglinkHelper()
        @JvmField
        val interestTracker     = LonglinkHelper()
        @JvmField
        val hybridTracker   = LonglinkHelper()
        @JvmField
        val typeContext       = LonglinkHelper()

        @JvmStatic
        fun logRenreLio(str: String?) {
            AppLog.warn(LogCategory.MATRIX_LOG, "RenreLio_Log", str)
        }

        @JvmStatic
        fun logMatrixWarn(str: String, str2: String) {
            AppLog.warn(LogCategory.MATRIX_LOG, str, str2)
        }

        @JvmStatic
        fun isCommentShareOutsideFlagTwo(): Boolean {
            // True only for flag value 2; the default 0 gives false.
            return getCommentShareOutsideFlag() == 2
        }

        @JvmStatic
        fun logMatrixError(str: String, str2: String?, th: Throwable) {
            AppLog.errorWithThrowable(LogCategory.MATRIX_LOG, str, str2, th)
        }

        @JvmStatic
        fun getCommentShareOutsideFlag(): Int {
            val experiment = ExperimentHolder.experiment
            // The anonymous TypeToken subclass keeps the generic Int type so the experiment value
            // is read as an Int; 0 is returned as the fallback.
            val type = object : TypeToken<Int>() {}.type
            return experiment.getValueJustOnce("andr_comment_share_outside_flag", type, 0)
        }

        @JvmStatic
        fun isCommentShareFlagInList(): Boolean {
            // True for flag 1 or 2; for example, the fallback 0 or a value of 3 gives false.
            return ImageInfoControllerHelper.listOf(1, 2).contains(getCommentShareOutsideFlag())
        }

        @JvmStatic
        fun logMatrixInfo(str: String, str2: String) {
            AppLog.info(LogCategory.MATRIX_LOG, str, str2)
        }

        @JvmStatic
        fun isScreenShotSharePanelOptEnabled(): Boolean {
            val experiment = ExperimentHolder.experiment
            val type = object : TypeToken<Int>() {}.type
            // Any positive value enables the option; 0, the fallback, or a negative value disables
            // it.
            return experiment.getValueJustOnce("screenshot_panel_opt", type, 0) > 0
        }

        @JvmStatic
        fun logMatrixDefault(str: String) {
            AppLog.info(LogCategory.MATRIX_LOG, "MatrixLog", str)
        }

        @JvmStatic
        fun logMatrixWarnDefault(str: String) {
            AppLog.warn(LogCategory.MATRIX_LOG, "MatrixLog", str)
        }

        @JvmStatic
        fun isContinuousPlayEnabled(): Boolean {
            // Reads the boolean stored under "continuous_play" in the default local store, with
            // false as the fallback.
            return LocalStore.getDefault().getBoolean("continuous_play", false)
        }

        @JvmStatic
        fun isGoodsAdsCardOptEnabled(): Boolean {
            val provider = ConfigCenter.provider
            // The fallback is true, so the option is on unless remote config sets it off.
            val fallbackValue = true
            val type = object : TypeToken<Boolean>() {}.type
            return provider.getValueJustOnceNotNull("android_alioth_goods_ads_card_opt", type, fallbackValue)
        }

        @JvmStatic
        fun getHuaweiGoodsMultiWindowConfig(): GoodsMultiWindowConfig {
            val provider = ConfigCenter.provider
            // A default-constructed config is the fallback, so callers such as
            // isHuaweiGoodsMultiWindowDevice always receive a non-null object.
            val fallbackValue = GoodsMultiWindowConfig()
            val type = object : TypeToken<GoodsMultiWindowConfig>() {}.type
            return provider.getValueJustOnceNotNull("live_huawei_goods_multi_window", type, fallbackValue)
        }

        @JvmStatic
        fun logMatrixException(th: Throwable) {
            AppLog.exception(LogCategory.MATRIX_LOG, "MatrixLog", th)
        }

        @JvmStatic
        fun containsGoodsTag(tags: MutableList<String>?): Boolean {
            // A null or empty list gives false. Otherwise the result is true when any of four
            // exact, case-sensitive tags is present; for example, ["note", "buyable_goods"] gives
            // true and ["Goods"] gives false.
            var containsTargetTag = false
            if (tags == null || tags.isEmpty()) {
                containsTargetTag = false
            } else {
                val containsGoods = tags.contains("goods")
                val containsBuyableGoods = tags.contains("buyable_goods")
                val containsKolTag = tags.contains("life_service_kol")
                val containsSellerTag = tags.contains("life_service_seller")
                containsTargetTag = containsGoods || containsBuyableGoods || containsKolTag || containsSellerTag
            }
            return containsTargetTag
        }

        @JvmStatic
        fun isHuaweiPlatformVersion4OrAbove(): Boolean {
            // Non-Huawei ROMs return false without any reflection.
            if (RomUtils.isHuawei()) {
                var versionValue: String?
                try {
                    // Looks up SystemProperties.get reflectively to read the platform version
                    val methods = Class.forName("android.os.SystemProperties").methods
                    versionValue = null
                    var getMethod: Method? = null
                    // The loop keeps the last public method named "get" that it finds; that method
                    // is then invoked with a key and the default "error".
                    for (method in methods) {
                        if (method.name == "get") {
                            getMethod = method
                        }
                    }
                    // If no "get" method exists, the "error" sentinel makes the version check
                    // below fail.
                    if (getMethod != null) {
                        // A null receiver is passed because the method is looked up on the class
                        // itself; "error" is the value returned when the property is unset.
                        val result = getMethod.invoke(null, "hw_sc.build.platform.version", "error")
                        // A non-String result leaves versionValue null, which also fails the check
                        // below.
                        if (result is String) {
                            versionValue = result
                        }
                    } else {
                        versionValue = "error"
                    }
                } catch (e: Throwable) {
                    AppLog.logException("FolderHuaweiHelper", e)
                    versionValue = "error"
                }
                // This is a lexicographic string comparison. "4.0" and "5.1" pass and "3.9" fails.
                // A bare "4" also fails, because it sorts before its longer form "4.".
                if (versionValue != null && versionValue != "error" && versionValue >= "4.") {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun logDebug(tag: String?, message: String?) {
            // Logs only in debug builds and does nothing otherwise.
            if (BuildFlags.isDebug) {
                AppLog.logDebug(tag, message)
            }
        }

        @JvmStatic
        fun logMatrixTagged(tag: String?, message: String) {
            // Unlike the other matrix helpers, this one logs at debug level with a caller-supplied
            // tag.
            AppLog.debug(LogCategory.MATRIX_LOG, tag, message)
        }

        /**
         * Defaults are a 300 ms duration and no-op callbacks. A null return means no animation was
         * started.
         */
        @JvmStatic
        fun fadeIn(
            view: View,
            duration: Long = 300L,
            onStart: () -> Unit = {},
            onEnd: () -> Unit = {}
        ): Animator? {
            // -2) If already shown, set alpha=1 and return null
            if (ViewVisibilityHelper.isVisible(view)) {
                // Forcing alpha to 1 covers a view that is visible but partly faded. Neither
                // onStart nor onEnd runs on this path.
                view.alpha = 1f
                return null
            }

            // 0) Animator alpha: 0f -> 1f
            val anim = ObjectAnimator.ofFloat(view, "alpha", *floatArrayOf(0f, 1f))

            // FadeInStartListener receives both the start callback and the view, while the end
            // listener receives only the end callback; fadeOut reverses this split.
            anim.addListener(FadeInStartListener(onStart, view))
            anim.addListener(FadeInEndListener(onEnd))
            anim.duration = duration
            // Listeners and duration are set before start() so that the start callback fires for
            // this run.
            anim.start()

            // The running animator is returned so the caller can cancel it or wait for it.
            return anim
        }

        @JvmStatic
        fun isHuaweiMagicWindowEnabled(context: Context): Boolean {
            // Every lookup and the call itself are reflective, so a device without this Huawei
            // class ends in a logged exception and a false result.
            try {
                val hwMgr = Class.forName("com.huawei.android.magicwin.HwMagicWindowManagerEx")
                val getMethod = hwMgr.getMethod("getHwMagicWinEnabled", String::class.java)
                val result = getMethod.invoke(hwMgr, context.packageName)
                if (result != null) {
                    // The result is parsed from its string form, so a Boolean true or the string
                    // "true" in any letter case gives true, and anything else gives false.
                    return java.lang.Boolean.parseBoolean(result.toString())
                }
            } catch (e: ClassNotFoundException) {
                AppLog.logException("FolderHuaweiHelper", e)
            } catch (e: NoSuchMethodException) {
                AppLog.logException("FolderHuaweiHelper", e)
            } catch (e: IllegalAccessException) {
                AppLog.logException("FolderHuaweiHelper", e)
            } catch (e: InvocationTargetException) {
                AppLog.logException("FolderHuaweiHelper", e)
            } catch (e: Exception) {
                AppLog.logException("FolderHuaweiHelper", e)
            }

            // Reached when the call returns null or any exception was caught.
            return false
        }

        @JvmStatic
        fun isCommentShareOutsideFlagOne(): Boolean {
            // True only for flag value 1.
            return getCommentShareOutsideFlag() == 1
        }

        @JvmStatic
        fun fadeOut(
            view: View,
            duration: Long = 300L,
            onStart: () -> Unit = {},
            onEnd: () -> Unit = {}
        ): Animator? {
            // An invisible view returns null without running callbacks, and its alpha is left as
            // it is.
            if (!ViewVisibilityHelper.isVisible(view)) {
                return null
            }

            // 0) Animator alpha: 1f -> 0f
            val anim = ObjectAnimator.ofFloat(view, "alpha", *floatArrayOf(1f, 0f))

            // Here the end listener receives the view and onEnd, and the start listener receives
            // only onStart.
            anim.addListener(FadeOutEndListener(view, onEnd))
            anim.addListener(FadeOutStartListener(onStart))
            anim.duration = duration
            anim.start()

            return anim
        }

        @JvmStatic
        fun spannableToCharSequence(spannable: Spannable): CharSequence {
            // Takes the whole range from 0 to length, so an empty spannable gives an empty
            // sequence.
            return spannable.subSequence(0, spannable.length)
        }

        @JvmStatic
        fun logLonglinkError(str: String?, th: Throwable?) {
            // The message and the throwable are logged as two separate entries under the same tag.
            AppLog.logError("XyLonglink", str)
            AppLog.logException("XyLonglink", th)
        }

        @JvmStatic
        fun isHuaweiGoodsMultiWindowDevice(): Boolean {
            // True only when Build.MODEL exactly equals an entry in the configured model list.
            return getHuaweiGoodsMultiWindowConfig().models.contains(Build.MODEL)
        }

        @JvmStatic
        fun isOptShareCopyLinkDisabled(): Boolean {
            val provider = ConfigCenter.provider
            val type = object : TypeToken<Int>() {}.type
            // The flag is typed as nullable. The result is true only for exactly 0, which includes
            // the fallback when the key is unset; null or any other value gives false.
            val flag: Int? = provider.getValueJustOnce("android_6_80_clipboard_flag", type, 0)
            return flag != null && flag == 0
        }

        @JvmStatic
        fun logMatrixThrowable(th: Throwable) {
            // Makes the same call as logMatrixException.
            AppLog.exception(LogCategory.MATRIX_LOG, "MatrixLog", th)
        }
    }

    override fun trackTargetEvent(select: Boolean, card: InterestItem, cardIndex: Int) {
        // When select is true, the action follows the card's current isSelected state; when it is
        // false, an impression is logged. For example, select=true with isSelected=false gives
        // target_deselect_one.
        val feedTab = if (select) {
            if (card.isSelected) TrackerModel.NormalizedAction.target_select_one
            else TrackerModel.NormalizedAction.target_deselect_one
        } else TrackerModel.NormalizedAction.impression

        buildTrackEvent(card = card, feedTab = feedTab, itemIndex = cardIndex).track()
    }

    /**
     * Unlike trackTargetEvent, the action here comes only from the select argument, never from
     * card.isSelected, and no impression case exists. The event is built and not tracked.
     */
    override fun buildTargetEvent(card: InterestItem, cardIndex: Int, select: Boolean): TrackedEvent {
        return TrackedEvent(
            if (select) 2375 else 2376,
            buildTrackEvent(
                if (select) TrackerModel.NormalizedAction.target_select_one
                else TrackerModel.NormalizedAction.target_deselect_one,
                card,
                cardIndex
            )
        )
    }

    override fun apply(it: Any): Any {
        // The input must be a ResultBox whose value is a Pair. The value is passed to
        // ResultChecks.throwOnFailure before the casts, and a wrong type fails with a
        // ClassCastException.
        val value = (it as ResultBox).value
        ResultChecks.throwOnFailure(value)
        val pair = value as Pair

        // Returns the pair's second element, which must itself be a ResultBox.
        return pair.second as ResultBox
    }

    override fun test(it: Any): Boolean {
        // Uses the same unpacking as apply. The test passes only when the pair's first element
        // equals the TargetEvent class object.
        val value = (it as ResultBox).value
        ResultChecks.throwOnFailure(value)
        val pair = value as Pair

        return pair.first == TargetEvent::class.java
    }

    override fun get(key: String, defaultValue: Float): Float {
        // Keys are matched by the enum constant's name. Only the memory threshold is overridden,
        // to 0.85; every other key returns the caller's default.
        if (IDynamicConfig.ExptEnum.clicfg_matrix_memory_threshold.name == key)
            return 0.85f
        return defaultValue
    }

    /**
     * Boolean keys always return the caller's default.
     */
    override fun get(key: String, defaultValue: Boolean): Boolean = defaultValue

    override fun get(key: String, defaultValue: Long): Long {
        // For example, get(clicfg_matrix_trace_load_activity_threshold.name, 0L) returns 500L.
        // Unknown keys return the caller's default. Keys shared with the Int overload must give
        // matching values.
        if (MatrixConfigKey.clicfg_matrix_trace_fps_report_threshold.name == key)
            return 10000L
        if (MatrixConfigKey.clicfg_matrix_resource_detect_interval_millis.name == key)
            return 2000L
        if (MatrixConfigKey.clicfg_matrix_trace_evil_method_threshold.name == key)
            return MatrixThresholds.evilMethodThreshold().toLong()
        if (MatrixConfigKey.clicfg_matrix_trace_load_activity_threshold.name == key)
            return 500L
        if (IDynamicConfig.ExptEnum.clicfg_matrix_trace_fps_time_slice.name == key)
            return MatrixThresholds.fpsTimeSlice()
        return defaultValue
    }

    override fun get(key: String, defaultValue: Int): Int {
        // Mirrors the Long overload for the shared keys (10000, 500, the evil-method threshold and
        // the time slice) and adds keys that only the Int overload answers.
        if (MatrixConfigKey.clicfg_matrix_resource_max_detect_times.name == key)
            return 2
        if (MatrixConfigKey.clicfg_matrix_trace_fps_report_threshold.name == key)
            return 10000
        if (MatrixConfigKey.clicfg_matrix_trace_evil_method_threshold.name == key)
            return MatrixThresholds.evilMethodThreshold()
        if (MatrixConfigKey.clicfg_matrix_trace_load_activity_threshold.name == key)
            return 500
        if (IDynamicConfig.ExptEnum.clicfg_matrix_battery_wake_lock_hold_time_threshold.name == key)
            return 60000
        if (IDynamicConfig.ExptEnum.clicfg_matrix_battery_wake_lock_1h_hold_time_threshold.name == key)
            return 10
        if (IDynamicConfig.ExptEnum.clicfg_matrix_trace_fps_time_slice.name == key)
            // toInt keeps only the low 32 bits of the Long time slice.
            return MatrixThresholds.fpsTimeSlice().toInt()
        if (MatrixConfigKey.clicfg_matrix_memory_gather_interval.name == key)
            return 30
        return defaultValue
    }

    /**
     * String keys always return the caller's default.
     */
    override fun get(key: String, defaultValue: String): String = defaultValue

    override fun buildSubmitSuccessEvent(): TrackedEvent {
        // Pairs the submit-success action with event id 2377 and does not track it;
        // trackSubmitSuccess fires the same builder directly.
        return TrackedEvent(
            2377,
            buildTrackEvent(TrackerModel.NormalizedAction.target_submit_success)
        )
    }

    override fun trackSubmitSuccess() {
        buildTrackEvent(TrackerModel.NormalizedAction.target_submit_success).track()
    }

    override fun trackPageDuration(duration: Long) {
        // Uses the same page name and builder as buildPageDurationEvent, but tracks at once.
        PageEventTracker.buildPageEndEvent("select_interest_page", duration).track()
    }

    override fun buildPageDurationEvent(duration: Long): TrackBuilder {
        return PageEventTracker.buildPageEndEvent("select_interest_page", duration)
    }

    override fun buildModalShowEvent(mode: Int): TrackBuilder {
        // Mode 1 and mode 2 map to their own target values, and any other mode, such as 0, gives
        // "normal". The mapping must stay in step with trackModalShow.
        return buildTrackEvent(TrackerModel.NormalizedAction.modal_show, null, null, when (mode) {
            1 -> "lose_interest_page_time"
            2 -> "lose_interest_page_sum"
            else -> "normal"
        })
    }

    override fun trackModalShow(mode: Int) {
        // Uses the same mode mapping as buildModalShowEvent and fires the event at once.
        buildTrackEvent(TrackerModel.NormalizedAction.modal_show, null, null, when (mode) {
            1 -> "lose_interest_page_time"
            2 -> "lose_interest_page_sum"
            else -> "normal"
        }).track()
    }

    /**
     * Every event uses the explore_feed page instance and the qa_target target type, whatever the
     * caller passes. Card name and id are null when no card is given, and extra is always null.
     */
    fun buildTrackEvent(
        feedTab: TrackerModel.NormalizedAction,
        card: InterestItem? = null,
        itemIndex: Int? = null,
        targetValue: String? = null
    ): TrackBuilder {
        val build = InterestTrackHelper
        val mock = TrackerModel.PageInstance.explore_feed
        val target = TrackerModel.TargetType.qa_target
        val trackBuilder = build.buildEvent(
            pageInstance = mock,
            action = feedTab,
            targetName = card?.name,
            targetId = card?.id,
            targetValue = targetValue,
            targetType = target,
            targetIndex = itemIndex,
            extra = null
        )
        return trackBuilder
    }

    fun trackH5Host(pageKey: String?, url: String?, link: String) {
        // In the main process the task receives the full link. In other processes only the part
        // before "?" is sent, for example "page?x=1" becomes "page".
        if (ImageInfoScope.ImageInfoScopeBuilder.current.isMainProcess()) {
            TrackTaskDispatcher.post(H5HostTrackTask(pageKey, url, link, 1))
        } else {
            val bundle = Bundle()
            bundle.putString("activityName", pageKey)
            // The url parameter is stored under "host", and the shortened link is stored under
            // "url".
            bundle.putString("host", url)
            bundle.putString("url", ImageInfoLinkPair.substringBefore(link, "?"))
            CrossProcessTracker.instance.send("trackHybridH5Host", bundle)
        }
    }

    fun trackH5PageEvent(name: String?, curPage: String?, type: String, message: String?) {
        // Every event is logged to the web log first, in either process.
        AppLog.info(
            LogCategory.WEB_LOG,
            "XYWebViewTrack",
            "event = " + name + ", url = " + curPage + ", type = " + type + ", message = " + message
        )
        if (ImageInfoScope.ImageInfoScopeBuilder.current.isMainProcess()) {
            TrackTaskDispatcher.post(H5PageEventTrackTask(name, curPage, type, message))
        } else {
            val bundle = Bundle()
            bundle.putString("event", name)
            bundle.putString("url", curPage)
            bundle.putString("type", type)
            bundle.putString("message", message)
            CrossProcessTracker.instance.send("trackHybridH5PageEvent", bundle)
        }
    }

    fun trackWebViewPage(curPage: String?, prePage: String?, stayTime: Long?, extras: Map<String, Any>?) {
        // On both paths prePage is cut at "?" and becomes "" when null. A null extras map is
        // serialized as "{}".
        if (ImageInfoScope.ImageInfoScopeBuilder.current.isMainProcess()) {
            TrackTaskDispatcher.post(
                WebViewPageTrackTask(
                    curPage,
                    if (prePage != null) ImageInfoLinkPair.substringBefore(prePage, "?") else "",
                    stayTime,
                    JSONObject(extras ?: emptyMap<String, Any>()).toString(),
                    1
                )
            )
        } else {
            val bundle = Bundle()
            bundle.putString("trackAction", curPage)
            bundle.putString("url", if (prePage != null) ImageInfoLinkPair.substringBefore(prePage, "?") else "")
            // The Bundle needs a primitive, so a null stayTime becomes 0 here, while the
            // main-process task receives null.
            bundle.putLong("duration", stayTime ?: 0L)
            bundle.putString("extra", JSONObject(extras ?: emptyMap<String, Any>()).toString())
            CrossProcessTracker.instance.send("trackHybridWebViewPage", bundle)
        }
    }
}
