/*
 * PlayerState here is the same type as player.state.PlayerState, by alias.
 */
package playerstate

typealias PlayerState = player.state.PlayerState
