// The card data of a capsule, one class a card kind, as the note's widgets carry it (Gson fills
// the fields; every one has a default). Each binder of app/mark/binding takes one kind.
package markdata

typealias MarkIconType = capsule.state.MarkIconType

/** The capsule states a binder reaches its layers by. */
object MarkStateId {
    @JvmField
    val PANEL: capsule.state.ViewState = capsule.state.PanelState
}

/** A subtitle: its text and colour ("#RRGGBB"), or the texts a music card shows expanded and collapsed. */
class MarkSubtitle(
    val text: String = "",
    val color: String? = null,
    val expanded: String = "",
    val collapsed: String = ""
)

/** A title card (also the placeholder card); iconUrl, a Lottie animation, replaces the static icon. */
class MarkTitleData(val imageUrl: String? = null, val iconUrl: String? = null, val title: String = "", val slogan: String? = null) :
    MarkBaseData()

class MarkTextData(
    val imageUrl: String? = null,
    val iconUrl: String? = null,
    val slogan: String = "",
    val useTitle: String? = null,
    val arrowImage: String? = null
) : MarkBaseData()

/** A card with a cover image (extraUrl) beside its title. */
class MarkCoverData(
    val imageUrl: String? = null,
    val extraUrl: String? = null,
    val title: String = "",
    val info: MarkSubtitle? = null,
    val slogan: String? = null
) : MarkBaseData()

/** A music card: a tap on its subtitle expands or collapses it; without a cover a wave animation plays. */
class MarkMusicData(
    val coverUrl: String? = null,
    val expanded: Boolean = false,
    val title: String = "",
    val subtitle: MarkSubtitle = MarkSubtitle(),
    val slogan: String? = null
) : MarkBaseData()

/** A card whose subtitle tells a progress (widths in px; null for none). */
class MarkProgressData(
    val imageUrl: String? = null,
    val iconUrl: String? = null,
    val title: String = "",
    val titleWidth: Int? = null,
    val subtitleInfo: MarkSubtitle? = null,
    val subtitleMaxWidth: Int? = null,
    val slogan: String? = null,
    val useTitle: String? = null,
    val arrowImage: String? = null
) : MarkBaseData()

/** A card whose icon is static, a Lottie animation or a spinning image; iconColor tints its slogan. */
class MarkRotateData(
    val iconKind: IconKind = IconKind.STATIC_ICON,
    val imageUrl: String? = null,
    val fallbackUrl: String? = null,
    val slogan: String = "",
    val iconColor: String? = null
) : MarkBaseData() {
    enum class IconKind { STATIC_ICON, LOTTIE_ICON, ROTATE_ICON }
}

/** A title card bound onto the expanded capsule (widths in px; null for none). */
class MarkTitleBindData(
    val imageUrl: String? = null,
    val lottieUrl: String? = null,
    val title: String = "",
    val titleMaxWidth: Int? = null,
    val subtitle: MarkSubtitle? = null,
    val subtitleMaxWidth: Int? = null,
    val useTitle: String? = null
) : MarkBaseData()
