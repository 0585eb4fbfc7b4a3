/*
 * Holds an indicator update type; the forward offset defaults to zero.
 */
package player.progress

data class IndicatorUpdateData(val updateType: IndicatorUpdateType, val forwardOffSet: Int = 0)
