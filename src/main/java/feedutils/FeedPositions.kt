package feedutils

import com.xingin.entities.notedetail.CaldaLix
import page.PageIntent

/** The position of the note the page was opened on, in the feed's items; null when it is not there. */
fun findTargetPosition(items: List<Any>, pageIntent: PageIntent): Int? =
    items.indexOfFirst { it is CaldaLix && it.id == pageIntent.getSourceNoteId() }.takeIf { it >= 0 }
