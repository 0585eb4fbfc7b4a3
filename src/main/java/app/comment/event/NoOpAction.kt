/*
 * Shared singleton callback that does nothing, for places that need a no-argument action.
 */
package app.comment.event

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
