package android.xingin.com.spi.mp

/** The mini-program module's service. */
interface IMPProxy {
    fun openLinks(links: List<String>)
}
