/*
 * Carries a related-note event with an integer type, any payload, and a mutable tag id the caller
 * must supply.
 */
package app.notedetail.related

data class NnsRelatedNoteEvent(val type: Int, val data: Any, var tagId: String)
