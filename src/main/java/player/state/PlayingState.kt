/*
 * Playing member of PlayerState, held as a single object instance.
 */
package player.state

object PlayingState : PlayerState()
