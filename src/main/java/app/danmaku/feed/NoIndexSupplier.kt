/*
 * A position supplier that always answers -1, the widget's default before any update.
 */
package app.danmaku.feed

object NoIndexSupplier : () -> Int {
    override fun invoke(): Int = -1
}
