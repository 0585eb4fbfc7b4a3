/*
 * Two data-free result states, Idle and Active, compared by identity.
 */
package app.state

sealed class ResultState {
    class Idle : ResultState()

    class Active : ResultState()
}
