/*
 * Always returns -1, the controller's default position before a real provider is set.
 */
package detail.userinfo

object MinusOneSupplier : Function0<Int> {
    override fun invoke(): Int {
        return -1
    }
}
