// Stand-in for the tracking debug tool's switch (shrunk name zj4.a): g() says whether the tool is
// open to show upload responses; it is off until a caller sets `open`.
package zj4

object a {
    @JvmField
    var open = false

    @JvmStatic
    fun g() = open
}
