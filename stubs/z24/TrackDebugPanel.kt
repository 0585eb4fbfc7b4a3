// Stand-in for the tracking debug tool's panel (shrunk names z24.*), a developer's tool that shows
// the tracker's upload responses: nothing is drawn, the responses it is given are kept in `shown`.
package z24

/** Where the tracked events come from (shrunk name). */
enum class b(@JvmField val displayName: String) { TYPE_MOBILE("Mobile") }

class h_2 {
    /** The panel: a.a(response, label) shows a response under its label. */
    class a {
        val shown = mutableListOf<Pair<String?, String>>()

        fun a(response: String?, label: String) {
            shown += response to label
        }

        companion object {
            @JvmField
            val a = a()
        }
    }
}
