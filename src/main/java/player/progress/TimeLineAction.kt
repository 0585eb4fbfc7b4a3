/*
 * Immutable value holding one Long time; equality compares that time.
 */
package player.progress

data class TimeLineAction(val time: Long)
