/*
 * Writes the index unchanged as the object position, the type string as the channel tab id, and
 * the name as the tab name.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 设置索引、名称和类型
 */
class IndexWithNameAndType(val index: Int, val type: String, val name: String) : (TrackerModel.Index.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Index.Builder) {
        builder.setObjectPosition(index)
        builder.setChannelTabId(type)
        builder.setChannelTabName(name)
    }
}
