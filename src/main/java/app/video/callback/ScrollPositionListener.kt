/*
 * Callback reporting a list's first visible item index and its total item count.
 */
package app.video.callback

interface ScrollPositionListener {
    fun onPositionChanged(firstVisibleItem: Int, totalCount: Int)
}
