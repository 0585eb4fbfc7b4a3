/*
 * Pairs a ScrollPercent bucket with an Int position as one value.
 */
package player.progress

data class IndexUpdateAction(val type: ScrollPercent, val position: Int)
