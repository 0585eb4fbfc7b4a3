package android.xingin.com.spi.google_proxy

/** The Google module's service; d() answers whether Google sign-in is available. */
interface IGoogleLoginProxy {
    fun d(): Boolean
}
