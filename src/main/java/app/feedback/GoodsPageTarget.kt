/*
 * Sets the page builder's page instance from the feedback item's page field.
 */
package app.feedback

import feedbackmodel.FeedbackItem
import kotlin.Unit

internal class GoodsPageTarget(
    private val item: FeedbackItem,
) : Function1<tracker.TrackerModel.Page.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.Page.Builder) {
        target.setPageInstance(item.page)
    }
}
