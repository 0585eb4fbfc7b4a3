/*
 * Copies the given page instance into the page builder unchanged.
 */
package app.feedback

import kotlin.Unit

internal class PageTargetBySection(
    private val pageType: tracker.TrackerModel.PageInstance,
) : Function1<tracker.TrackerModel.Page.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.Page.Builder) {
        target.setPageInstance(pageType)
    }
}
