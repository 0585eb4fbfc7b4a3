/*
 * Writes a one-based object position and a fixed tab name of "推荐" on an index builder.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 更新索引与推荐标题
 */
class IndexWithRecommendTitle(val position: Int) : (TrackerModel.Index.Builder) -> Unit {
    val title: String = "推荐"

    override fun invoke(builder: TrackerModel.Index.Builder) {
        // The position is shifted by one, so an input of 4 is written as 5.
        builder.setObjectPosition(position + 1)
        builder.setChannelTabName(title)
    }
}
