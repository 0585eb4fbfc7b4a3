/*
 * Carries a detail event with an integer type, any payload, and a mutable tag id that defaults to
 * empty.
 */
package app.notedetail.event

data class NnsDetailEvent(val type: Int, val data: Any, var tagId: String = "")
