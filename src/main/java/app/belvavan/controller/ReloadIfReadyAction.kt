/*
 * On a configuration change, updates the owner's floating stickers, but only once mData has been
 * set.
 */
package app.belvavan.controller

import adaptive.ConfigChangeEvent

class ReloadIfReadyAction(
    val owner: AsyncBelvaVanItemController
) : (ConfigChangeEvent) -> Unit {

    override fun invoke(event: ConfigChangeEvent) {
        if (owner.mData != null) {
            owner.updateFloatingStickers()
        }
    }
}
