/*
 * Writes the target index as the object position and the title as the channel tab name, with the
 * tab index fixed.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 设置索引位置与名称
 */
class IndexWithCount(val targetIndex: Int, val title: String) : (TrackerModel.Index.Builder) -> Unit {
    /**
     * Fixed at 1 for every instance and written as the channel tab index.
     */
    val orderIndex: Int = 1

    override fun invoke(builder: TrackerModel.Index.Builder) {
        builder.setObjectPosition(targetIndex)
        builder.setChannelTabIndex(orderIndex)
        builder.setChannelTabName(title)
    }
}
