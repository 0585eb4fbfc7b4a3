package android.xingin.com.spi.open_social_proxy.weibo

import android.content.Context

/** The Weibo module's service: whether the Weibo app is installed. */
interface IWeiboShareProxy {
    fun isWeiboInstalled(context: Context): Boolean
}
