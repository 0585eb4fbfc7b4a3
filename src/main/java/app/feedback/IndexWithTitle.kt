/*
 * Writes the position as the channel tab index and the title as the channel tab name. The object
 * position is not touched.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 更新索引标题
 */
class IndexWithTitle(val position: Int, val title: String) : (TrackerModel.Index.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Index.Builder) {
        builder.setChannelTabIndex(position)
        builder.setChannelTabName(title)
    }
}
