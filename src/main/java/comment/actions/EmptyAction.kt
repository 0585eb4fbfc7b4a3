/*
 * A no-op callback, usable wherever a Function0 is required.
 */
package comment.actions

object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
