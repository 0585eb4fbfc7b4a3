/*
 * Fills an index builder with the position unchanged, text as the channel tab id and subtitle as
 * the channel tab name.
 */
package app.feedback

import kotlin.Unit

internal class IndexedTarget(
    private val index: Int,
    private val text: String,
    private val subtitle: String,
) : Function1<tracker.TrackerModel.Index.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.Index.Builder) {
        target.setObjectPosition(index)
        target.setChannelTabId(text)
        target.setChannelTabName(subtitle)
    }
}
