package itemfilter

import danmaku.VideoDanmakuInputController
import io.reactivex.functions.Predicate
import videostatus.VisibilityState

/** Passes the visibility changes of the input's own item (its position in the feed). */
class ItemStateFilter(private val controller: VideoDanmakuInputController, index: Int) : Predicate<Pair<Int, VisibilityState>> {
    override fun test(change: Pair<Int, VisibilityState>): Boolean = change.first == controller.positionProvider()
}
