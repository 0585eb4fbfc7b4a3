/*
 * Ignores its argument and returns the list tracker from the linker component's tracker provider.
 */
package comment.replylist

import tracker.TrackerBuilder

class ComponentBindingB(private val linker: CommentReplyListLinker) : Function1<Any?, TrackerBuilder> {
    override fun invoke(p0: Any?): TrackerBuilder {
        return linker.getComponent().trackerProvider().provideListTracker()
    }
}
