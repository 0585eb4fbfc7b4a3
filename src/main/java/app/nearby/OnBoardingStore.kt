/*
 * Groups three things for onboarding: on_boarding key-value storage, a set of volatile onboarding
 * state flags, and error reporting to LoginTrackHelper. Each storage call opens the on_boarding
 * store through LocalStore.getKV, so no handle is held between calls.
 */
package app.nearby

import account.AccountManager
import com.xingin.login.services.LoginServices
import com.xingin.skynet.utils.ServerError
import executor.TaskExecutor
import logintrack.LoginTrackHelper
import services.ServiceRegistry
import storage.LocalStore
import tracker.TrackerModel.ErrorTarget
import tracker.TrackerModel.PageType
import tracker.TrackerModel.TargetType

/**
 * 统一管理 on_boarding 相关的本地存储。
 */
object OnBoardingStore {

    /**
     * Returns an empty string when the key is absent.
     */
    fun getString2(key: String?): String {
        return LocalStore.getKV("on_boarding").getString(key, "")
    }

    fun putString(key: String?, value: String) {
        LocalStore.getKV("on_boarding").putString(key, value)
    }

    fun removeKey(key: String?) {
        LocalStore.getKV("on_boarding").remove(key)
    }

    /**
     * Removes the stored gender, birthday and age entries from the on_boarding store.
     */
    fun clearOnBoardingFlags() {
        removeKey("on_boarding_gender")
        removeKey("on_boarding_birthday")
        removeKey("on_boarding_age")
    }

    /**
     * Resolved once, when the object is first initialized.
     */
    val loginServices: LoginServices =
        ServiceRegistry.get(LoginServices::class.java) as LoginServices
    
    /**
     * Onboarding progress flags, volatile so a write on one thread is seen by reads on other
     * threads.
     */
    @Volatile
    var pageShown = false
    @Volatile
    var pageSkipped = false
    @Volatile
    var dataLoaded = false
    @Volatile
    var dataUploaded = false
    @Volatile
    var errorReported = false
    @Volatile
    var guideShown = false
    @Volatile
    var finished = false
    @Volatile
    var canceled = false
    @Volatile
    var restored = false
    
    @JvmStatic
    fun installErrorHandler() {
        // Hands OnBoardingBackgroundTask to TaskExecutor rather than running it inline here.
        TaskExecutor.execute(OnBoardingBackgroundTask)
    }

    fun reportError(
        throwable: Throwable,
        page: PageType,
        target: ErrorTarget,
        target_type: TargetType,
        extra: String?,
    ) {
        // A ServerError supplies its error code, so code 500 gives status "500"; any other
        // throwable reports "0". In both cases the message comes from the throwable itself.
        val (codeStr, message) = if (throwable is ServerError) {
            (throwable.errorCode.toString()) to throwable.message
        } else {
            "0" to throwable.message
        }

        LoginTrackHelper.track(
            splash_page = page,
            splash_code = target,
            target_type = target_type,
            status_code = codeStr,
            match_content = extra,
            response_message = message
        )
    }

    /**
     * 上报上传失败的错误日志
     */
    fun reportUploadError(error: Throwable, page: PageType, targetType: TargetType, extra: String?) {
        // Fixes the error target to target_upload_fail; all other fields pass through unchanged.
        reportError(error, page, ErrorTarget.target_upload_fail, targetType, extra)
    }

    fun isLoggedOut(): Boolean {
        // If the account check throws, the user is treated as logged in and false is returned.
        return try {
            !AccountManager.isLogin()
        } catch (ex: Exception) {
            false
        }
    }
}
