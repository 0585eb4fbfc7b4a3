/*
 * Wraps the single Boolean isShow as an immutable data-class value.
 */
package player.progress

data class ShowOrHideIndicator(val isShow: Boolean)
