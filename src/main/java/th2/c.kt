package th2

/**
 * A topic page's background colours, "#RRGGBB" strings, for the dark and the light theme
 * (shrunk name): a/b the end, c/d the middle, e/f the start of its gradient.
 */
class c(
    private val endDark: String?, private val endLight: String?,
    private val middleDark: String?, private val middleLight: String?,
    private val startDark: String?, private val startLight: String?
) {
    fun a() = endDark
    fun b() = endLight
    fun c() = middleDark
    fun d() = middleLight
    fun e() = startDark
    fun f() = startLight
}
