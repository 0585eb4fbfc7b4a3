package noteaction

import com.xingin.notebase.entities.notedetail.DetailNoteFeedHolder

/** The note a detail unit shows, bound (again); isPreload when it is bound ahead of being shown. */
class NoteFeedHolderEvent @JvmOverloads constructor(
    @JvmField val noteFeedHolder: DetailNoteFeedHolder,
    @JvmField val isPreload: Boolean = false
)

/** An action asked of the note's units by name: "type_like", "type_collect", "type_comment". */
class ActionEvent(@JvmField val type: String)

/** The note's comment count changed. */
class CommentCountChangedEvent

/** The note was liked (liked true) or unliked; isDrawerOpen when asked from the drawer. */
class NoteLikeEvent @JvmOverloads constructor(
    @JvmField val liked: Boolean,
    @JvmField val isDoubleClick: Boolean = false,
    @JvmField val fromGuide: Boolean = false,
    @JvmField val isDrawerOpen: Boolean = false
)

/** The note's collect changed to collected. */
class NoteCollectEvent(@JvmField val collected: Boolean, @JvmField val isDrawerOpen: Boolean)

/** The collect button is to show collected; tips when its success tip is to show. */
class CollectChangedEvent(@JvmField val collected: Boolean, @JvmField val tips: Boolean)

/** The note a detail unit shows, as the async sections hear it. */
typealias NoteFeedAction = NoteFeedHolderEvent
