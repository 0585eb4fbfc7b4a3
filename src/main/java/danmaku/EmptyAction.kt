/*
 * A shared no-argument callback whose invocation does nothing.
 */
package danmaku

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
