/*
 * Each callback gets a position supplier, so a listener reads the position only if it invokes it.
 */
package app.feed.position

/**
 * 列表位置回调，position 返回当前位置
 */
interface PositionListener {
    fun onScrollStart(position: () -> Int)
    fun onFirstItemShown(position: () -> Int)
    fun onFirstItemReady(position: () -> Int)
    fun onVideoItemShown(position: () -> Int)
    fun onScrollEnd(position: () -> Int)
}
