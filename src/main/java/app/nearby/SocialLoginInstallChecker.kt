/*
 * Answers whether each social login app is available, preferring cached flags and otherwise asking
 * that app's login proxy service. The five install checks share one pattern. A cached entry's
 * isInstall wins. Without an entry, the proxy is loaded through ServiceLoader, and a missing proxy
 * yields false. Proxy answers are not written back into the cache. observeInstallFlags sends the
 * current map through ActivityMapper on the IO scheduler and hands the result to the install-flag
 * consumers.
 */
package app.nearby

import android.app.Activity
import android.util.ArrayMap
import android.xingin.com.spi.facebook_proxy.IFacebookLoginProxy
import android.xingin.com.spi.google_proxy.IGoogleLoginProxy
import android.xingin.com.spi.open_social_proxy.qq.IQQLoginProxy
import android.xingin.com.spi.open_social_proxy.wechat.IWeChatLoginProxy
import android.xingin.com.spi.open_social_proxy.weibo.IWeiboShareProxy
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.b0
import com.xingin.login.entities.SocialInstallFlag
import com.xingin.spi.service.ServiceLoader
import com.xingin.utils.XYUtilsCenter
import executor.TaskExecutor
import mapping.ActivityMapper
import rx.ClickObservable
import rx.StreamConverter
import social.SocialType
import socialinstall.InstallFlagsConsumer
import socialinstall.InstallFlagsErrorConsumer

object SocialLoginInstallChecker {
    /**
     * Keyed by SocialType typeStr; volatile, so a reassigned map is seen across threads.
     */
    @Volatile
    var installFlags: ArrayMap<String, SocialInstallFlag> = ArrayMap()

    @JvmStatic
    fun isWeixinInstalled():Boolean {
        // For example, a cached WEIXIN entry with isInstall false returns false without querying
        // the proxy.
        return installFlags.get(SocialType.WEIXIN.typeStr)?.let {
            return@let it.isInstall
        } ?: run {
            val proxy = ServiceLoader.with(IWeChatLoginProxy::class.java).service
            return@run proxy?.isSupportWeChatLogin(XYUtilsCenter.a()) == true
        }
    }

    @JvmStatic
    fun isQqInstalled(activity:Activity):Boolean {
        return installFlags.get(SocialType.QQ.typeStr)?.let {
            return@let it.isInstall
        } ?: run {
            val proxy = ServiceLoader.with(IQQLoginProxy::class.java).service
            // QQ is the only check that passes the caller's Activity to its proxy.
            return@run proxy?.isSupportQQLogin(activity) == true
        }
    }

    @JvmStatic
    fun isWeiboInstalled():Boolean {
        return installFlags.get(SocialType.WEIBO.typeStr)?.let {
            return@let it.isInstall
        } ?: run {
            val proxy = ServiceLoader.with(IWeiboShareProxy::class.java).service
            return@run proxy?.isWeiboInstalled(XYUtilsCenter.a()) == true
        }
    }
    @JvmStatic
    fun isFacebookInstalled():Boolean {
        return installFlags.get(SocialType.FACEBOOK.typeStr)?.let {
            return@let it.isInstall
        } ?: run {
            val proxy = ServiceLoader.with(IFacebookLoginProxy::class.java).service
            return@run proxy?.d() == true
        }
    }
    @JvmStatic
    fun isGoogleInstalled():Boolean {
        return installFlags.get(SocialType.GOOGLE.typeStr)?.let {
            return@let it.isInstall
        } ?: run {
             val proxy = ServiceLoader.with(IGoogleLoginProxy::class.java).service
            return@run proxy?.d() == true
        }
    }

    @JvmStatic
    fun observeInstallFlags(activity: Activity, scopeProvider: b0) {
        // Emits the map reference held at call time, so a later reassignment of installFlags is
        // not seen by this stream.
        val observable = ClickObservable.just(installFlags).subscribeOn(TaskExecutor.ioScheduler())
            .map(ActivityMapper(activity, 4))
        // Bound to scopeProvider, so the subscription is disposed when that scope ends.
        val proxy = (AutoDispose.autoDisposable<Any>(scopeProvider) as StreamConverter<Any, Any>)
            .convert(observable)
        (proxy as ObservableSubscribeProxy<Any>)
            .subscribe(InstallFlagsConsumer.INSTANCE, InstallFlagsErrorConsumer.INSTANCE)
    }
}
