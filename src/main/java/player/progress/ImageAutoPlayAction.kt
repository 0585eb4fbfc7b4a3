/*
 * Immutable value carrying one Long time for image auto-play.
 */
package player.progress

data class ImageAutoPlayAction(val time: Long)
