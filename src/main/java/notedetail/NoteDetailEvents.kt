/*
 * Brings the note position event and sub-comment load-more click into notedetail.
 */
package notedetail

typealias NotePositionEvent = noteevent.NotePositionEvent
typealias SubCommentLoadMoreClick = com.xingin.notebase.entities.notedetail.SubCommentLoadMoreClick
