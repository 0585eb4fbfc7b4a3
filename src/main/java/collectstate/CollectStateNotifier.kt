package collectstate

import eventbus.EventBus

/** A note was collected (or uncollected) from a page opened from channel. */
data class CollectStateEvent(val channel: String, val collected: Boolean)

/** Tells the rest of the app (the pages the detail was opened from) that a collect happened. */
object CollectStateNotifier {
    @JvmStatic
    fun notifyCollect(channel: String, collected: Boolean) = EventBus.post(CollectStateEvent(channel, collected))
}
