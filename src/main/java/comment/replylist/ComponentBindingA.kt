/*
 * Ignores its argument and returns the item tracker from the linker component's tracker provider.
 */
package comment.replylist

import tracker.TrackerBuilder

class ComponentBindingA(private val linker: CommentReplyListLinker) : Function1<Any?, TrackerBuilder> {
    override fun invoke(p0: Any?): TrackerBuilder {
        return linker.getComponent().trackerProvider().provideItemTracker()
    }
}
