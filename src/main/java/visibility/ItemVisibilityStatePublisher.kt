package visibility

/** The page's item visibility changes: (position, state) each time an item comes on or leaves the screen. */
class ItemVisibilityStatePublisher {
    val visibilityStates = fq4.d<Pair<Int, ItemVisibilityState>>()

    fun publish(position: Int, state: ItemVisibilityState) = visibilityStates.a(position to state)
}
