// Stand-in for the social sign-in SDKs (WeChat, QQ, Weibo, Huawei, Honor, Facebook, Google) and
// the app modules that wrap them. On this device no such app is installed and no one is signed
// in, so every sign-in fails with "not installed", until a caller signs an account in here
// (signIn); then that service's app counts as installed and its sign-in answers the account's id
// as the authorization code. install() registers the wrapping modules' services with the app.
package socialsdk

import android.app.Activity
import android.content.Context
import android.xingin.com.spi.facebook_proxy.IFacebookLoginProxy
import android.xingin.com.spi.google_proxy.IGoogleLoginProxy
import android.xingin.com.spi.open_social_proxy.qq.IQQLoginProxy
import android.xingin.com.spi.open_social_proxy.wechat.IWeChatLoginProxy
import android.xingin.com.spi.open_social_proxy.weibo.IWeiboShareProxy
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import serviceloader.ServiceRegistry

object SocialSdk {
    interface Callback {
        fun onSuccess(code: String)
        fun onError(code: Int, message: String)
    }

    const val ERROR_NOT_INSTALLED = -1

    /** The account signed in on the device, by service ("weixin", "qq", ...). */
    private val accounts = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun signIn(service: String, accountId: String) {
        accounts[service] = accountId
    }

    @JvmStatic
    fun signOutAll() = accounts.clear()

    @JvmStatic
    fun isInstalled(service: String): Boolean = accounts.containsKey(service)

    /** Asks the service to authorize the app; answers later on the main thread, as the SDKs do. */
    @JvmStatic
    fun authorize(activity: Activity, service: String, callback: Callback) {
        val account = accounts[service]
        Handler(Looper.getMainLooper()).post {
            if (account == null) callback.onError(ERROR_NOT_INSTALLED, "$service is not installed")
            else callback.onSuccess(account)
        }
    }

    @JvmStatic
    fun install() {
        val registry = ServiceRegistry.instance
        registry.register(IWeChatLoginProxy::class.java, object : IWeChatLoginProxy {
            override fun isSupportWeChatLogin(context: Context) = isInstalled("weixin")
        })
        registry.register(IQQLoginProxy::class.java, object : IQQLoginProxy {
            override fun isSupportQQLogin(activity: Activity) = isInstalled("qq")
        })
        registry.register(IWeiboShareProxy::class.java, object : IWeiboShareProxy {
            override fun isWeiboInstalled(context: Context) = isInstalled("weibo")
        })
        registry.register(IFacebookLoginProxy::class.java, object : IFacebookLoginProxy {
            override fun d() = isInstalled("facebook")
        })
        registry.register(IGoogleLoginProxy::class.java, object : IGoogleLoginProxy {
            override fun d() = isInstalled("google")
        })
    }
}
