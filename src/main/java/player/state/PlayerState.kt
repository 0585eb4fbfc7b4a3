/*
 * Sealed base for player states; IdleState and PlayingState are its shown object subclasses.
 */
package player.state

sealed class PlayerState
