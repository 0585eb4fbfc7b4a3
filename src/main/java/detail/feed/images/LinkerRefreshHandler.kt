/*
 * On each feedback panel pop, calls attachRelatedOnce on the controller's linker; a null linker
 * skips the call.
 */
package detail.feed.images

import arch.BaseController
import feedback.FeedbackPanelPop

class LinkerRefreshHandler(private val presenter: ImagesFeedController) : (FeedbackPanelPop) -> Unit {

    override fun invoke(event: FeedbackPanelPop) {
        ((presenter as BaseController<*, *, *>)
            .linker as DetailFeedImagesLinker?)?.attachRelatedOnce()
    }
}
