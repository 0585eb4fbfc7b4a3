/*
 * Idle member of the sealed PlayerState hierarchy, held as a single object instance.
 */
package player.state

object IdleState : PlayerState()
