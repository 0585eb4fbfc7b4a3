/*
 * Sets the object position and tab name from the constructor arguments, and pairs them with a
 * constant tab index.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 设置索引位置与名称
 */
class IndexWithPosition(val position: Int, val name: String) : (TrackerModel.Index.Builder) -> Unit {
    /**
     * Fixed at 1 for every instance.
     */
    val tabIndex: Int = 1

    override fun invoke(builder: TrackerModel.Index.Builder) {
        builder.setObjectPosition(position)
        builder.setChannelTabIndex(tabIndex)
        builder.setChannelTabName(name)
    }
}
