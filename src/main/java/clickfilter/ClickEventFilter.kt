/*
 * A filter that lets through only one kind of note-detail event: the multi-click.
 */
package clickfilter

import detailevents.NoteDetailEvent
import io.reactivex.functions.Predicate

/** Lets the body's multi-clicks through. */
object ClickEventFilter : Predicate<NoteDetailEvent> {
    /**
     * Equality test, so every event other than MULTI_CLICK is dropped.
     */
    override fun test(event: NoteDetailEvent): Boolean = event == NoteDetailEvent.MULTI_CLICK
}
