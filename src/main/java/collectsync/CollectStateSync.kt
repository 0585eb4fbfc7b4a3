package collectsync

import eventbus.EventBus

/** A note's collect changed on a page opened from source; other pages showing the note hear of it. */
data class CollectStateChanged(val source: String, val collected: Boolean)

object CollectStateSync {
    @JvmStatic
    fun onCollectChanged(source: String, collected: Boolean) = EventBus.post(CollectStateChanged(source, collected))
}
