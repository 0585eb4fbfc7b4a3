/*
 * Sets only the channel tab index and tab name on an index builder, and leaves the object position
 * unset.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 用于反馈埋点的索引与名称设置
 */
class IndexWithName(val index: Int, val name: String) : (TrackerModel.Index.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Index.Builder) {
        builder.setChannelTabIndex(index)
        builder.setChannelTabName(name)
    }
}
