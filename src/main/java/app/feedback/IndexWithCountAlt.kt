/*
 * Sets the object position to targetIndex unchanged, sets the channel tab name to title, and sets
 * the channel tab index to a constant.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 设置索引位置与名称
 */
class IndexWithCountAlt(val targetIndex: Int, val title: String) : (TrackerModel.Index.Builder) -> Unit {
    /**
     * Always 1, whatever the constructor arguments are.
     */
    val orderIndex: Int = 1

    override fun invoke(builder: TrackerModel.Index.Builder) {
        builder.setObjectPosition(targetIndex)
        builder.setChannelTabIndex(orderIndex)
        builder.setChannelTabName(title)
    }
}
