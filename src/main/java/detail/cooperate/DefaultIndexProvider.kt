/*
 * Fallback index supplier that always returns -1, used before a feed's own supplier arrives.
 */
package detail.cooperate

object DefaultIndexProvider : () -> Int {
    override fun invoke(): Int {
        return -1
    }
}
