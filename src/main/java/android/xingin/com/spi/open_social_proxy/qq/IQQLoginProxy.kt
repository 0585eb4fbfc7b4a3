package android.xingin.com.spi.open_social_proxy.qq

import android.app.Activity

/** The QQ module's service: whether QQ can sign this app in. */
interface IQQLoginProxy {
    fun isSupportQQLogin(activity: Activity): Boolean
}
