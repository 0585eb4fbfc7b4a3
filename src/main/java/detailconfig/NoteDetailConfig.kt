package detailconfig

/**
 * What the collect board and tip of a note need: the note (id, cover, its position), the board it
 * goes to, the kind of collect ("select board" ...), and how the tip shows (page source, whether
 * the page is the redtube style, the tip's alpha).
 */
class NoteDetailConfig @JvmOverloads constructor(
    @JvmField var noteId: String? = null,
    @JvmField var noteImage: String? = null,
    @JvmField var type: String? = null,
    @JvmField var position: Int = 0,
    @JvmField var boardId: String? = null,
    @JvmField var boardName: String? = null,
    @JvmField var trackId: String? = null,
    @JvmField var redtube: Boolean = false,
    @JvmField var source: String? = null,
    @JvmField var showTip: Boolean = true,
    @JvmField var alpha: Int = 255,
    @JvmField var extra: Any? = null,
)
