/*
 * Sends the owner a linker chain event with true, ignoring its Unit argument.
 */
package app.belvavan.controller

class ShowLoadingAction(
    val owner: AsyncBelvaVanItemController
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        owner.sendLinkerChainEvent(true)
    }
}
