package android.xingin.com.spi.facebook_proxy

/** The Facebook module's service; d() answers whether Facebook sign-in is available. */
interface IFacebookLoginProxy {
    fun d(): Boolean
}
