/*
 * Passes each received linker to attachChild on the wrapped VideoCommentListLinker.
 */
package comment.actions

import framework.Linker

class AttachChildRelay(private val linker: VideoCommentListLinker) : Function1<Linker<*, *, *>, Unit> {
    override fun invoke(p1: Linker<*, *, *>) {
        linker.attachChild(p1)
    }
}
