/*
 * No-op PositionListener: each callback ignores its position supplier without invoking it, for
 * callers that need a listener with no reaction.
 */
package app.feed.position

/**
 * 位置回调空实现类
 *
 */
class EmptyPositionListener : PositionListener {
    override fun onScrollStart(position: () -> Int) {
    }

    override fun onFirstItemShown(position: () -> Int) {
    }

    override fun onFirstItemReady(position: () -> Int) {
    }

    override fun onVideoItemShown(position: () -> Int) {
    }

    override fun onScrollEnd(position: () -> Int) {
    }
}
