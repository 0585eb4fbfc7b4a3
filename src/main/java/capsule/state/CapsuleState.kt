package capsule.state

/** A state the capsule can show; two states with the same key() are the same state. */
sealed class ViewState {
    abstract fun key(): String

    companion object {
        /** The state named [key]: "Mini", "Panel", "Expand", "Light" or "Dark". */
        @JvmStatic
        fun of(key: String): ViewState = when (key) {
            "Mini" -> MiniState
            "Panel" -> PanelState
            "Expand" -> ExpandState
            "Light" -> ThemedState(ThemedState.Theme.LIGHT)
            "Dark" -> ThemedState(ThemedState.Theme.DARK)
            else -> throw IllegalArgumentException("No capsule state $key")
        }
    }
}

/** The icon alone. */
object MiniState : ViewState() {
    override fun key() = "Mini"
}

/** The icon with the mark's title and subtitle. */
object PanelState : ViewState() {
    override fun key() = "Panel"
}

/** The title row with the expanded row under it. */
object ExpandState : ViewState() {
    override fun key() = "Expand"
}

/** The slogan after the icon, in the light or the dark theme. */
data class ThemedState(val theme: Theme) : ViewState() {
    enum class Theme { LIGHT, DARK }

    override fun key() = if (theme == Theme.LIGHT) "Light" else "Dark"
}

/** How the capsule moves from its first state on: the panel fading out, or the slogan running in. */
enum class ReinforceType { ORIGINAL, MARQUEE }

/** How a capsule shows its icon. */
enum class MarkIconType { SIMPLE_ICON, LOTTIE_ICON, COVER, ROTATE_ICON }

/** The states a capsule goes through, in order, each shown for durationMs (0: for good). */
class CapsuleStateConfig(@JvmField val states: List<Entry>, @JvmField val reinforceType: ReinforceType) {
    class Entry(@JvmField val state: ViewState, @JvmField val durationMs: Long)
}

/** With miniEnabled the capsule also has the icon-alone state. */
class CapsuleOptions(@JvmField val miniEnabled: Boolean)

/** capsuleEnabled: the capsule is shown at all; textSize: its texts' size in sp. */
class CapsuleSettings(@JvmField val capsuleEnabled: Boolean, @JvmField val textSize: Float)
