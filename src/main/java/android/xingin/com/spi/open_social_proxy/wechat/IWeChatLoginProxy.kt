package android.xingin.com.spi.open_social_proxy.wechat

import android.content.Context

/** The WeChat module's service: whether WeChat can sign this app in. */
interface IWeChatLoginProxy {
    fun isSupportWeChatLogin(context: Context): Boolean
}
