package itemstatemapping

import app.detail.feedcontrol.ImageGalleryController
import clicks.ItemClickAction
import io.reactivex.functions.Function

/** A gallery page the person pressed, as (PRESS, its position). */
class ItemStateMapper(private val controller: ImageGalleryController, private val tag: Int) : Function<Int, Pair<ItemClickAction, Int>> {
    override fun apply(position: Int): Pair<ItemClickAction, Int> = Pair(ItemClickAction.PRESS, position)
}
