package browser

/** How the image browser behaves on the note's images: whether they take zoom and drag gestures. */
class BrowserConfig @JvmOverloads constructor(private val supportGesture: Boolean = false) {
    fun isSupportGesture(): Boolean = supportGesture
}
