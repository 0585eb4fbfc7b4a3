package feedutils

import com.xingin.entities.notedetail.NoteFeed
import page.PageIntent

/** The position of the note the page was opened on, in the feed's items; null when it is not there. */
fun findTargetPosition(items: List<Any>, pageIntent: PageIntent): Int? =
    items.indexOfFirst { it is NoteFeed && it.id == pageIntent.getSourceNoteId() }.takeIf { it >= 0 }

/** The position of the feed's footer, the item more notes load before; null when there is none. */
fun findAnchorPosition(items: List<Any>): Int? =
    items.indexOfFirst { it is feeddata.EmptyItemData }.takeIf { it >= 0 }

/** Whether the note's item is laid out as a video's: the note has its video. */
fun isVideoLayoutReady(note: NoteFeed): Boolean = note.video != null
