/*
 * Fills an index builder with the given position and tab name, and always writes tab index 1 from
 * the fixed count field.
 */
package app.feedback

import kotlin.Unit

internal class IndexedFixedTarget(
    private val index: Int,
    private val text: String,
) : Function1<tracker.TrackerModel.Index.Builder, Unit> {
    private val count: Int = 1

    override fun invoke(target: tracker.TrackerModel.Index.Builder) {
        target.setObjectPosition(index)
        target.setChannelTabIndex(count)
        target.setChannelTabName(text)
    }
}
