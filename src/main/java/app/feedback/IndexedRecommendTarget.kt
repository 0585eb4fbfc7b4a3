/*
 * Fills an index builder with a one-based position, index + 1, so index 0 is recorded as 1, plus a
 * fixed tab-name literal.
 */
package app.feedback

import kotlin.Unit

internal class IndexedRecommendTarget(
    private val index: Int,
) : Function1<tracker.TrackerModel.Index.Builder, Unit> {
    private val text : String = "推荐"

    override fun invoke(target: tracker.TrackerModel.Index.Builder) {
        target.setObjectPosition(index + 1)
        target.setChannelTabName(text)
    }
}
